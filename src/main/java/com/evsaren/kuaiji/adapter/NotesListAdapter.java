/*
 * Shows bookkeeping records that are stored as single dash-separated strings. Each record carries
 * a category, an expense or income flag, an amount and a date. getView splits the string and fills
 * the category, date and signed amount. It then chooses the colour and icon set from the flag.
 * Recycled rows reuse their child views through a ViewHolder kept in the view tag.
 */
package com.evsaren.kuaiji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsaren.kuaiji.R;

import java.util.List;

public class NotesListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> items;

    public NotesListAdapter(Context context, List<String> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Views are looked up only on first inflation; recycled rows get them back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_notes_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image= convertView.findViewById(R.id.iv_image);
            viewHolder.tv_type= convertView.findViewById(R.id.tv_type);
            viewHolder.tv_date= convertView.findViewById(R.id.tv_date);
            viewHolder.tv_money= convertView.findViewById(R.id.tv_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String string = items.get(position);
        // The record format is category-flag-amount-date, so the split must give at least four
        // parts. For example, a record whose parts are a category, "1", "25" and a date shows that
        // date and "- 25" in red.
        String[] split = string.split("-");
        viewHolder.tv_type.setText(split[0]);
        viewHolder.tv_date.setText(split[3]);
        // The flag "1" marks an expense, shown with a minus sign in red; any other flag is treated
        // as income, shown with a plus sign in green.
        if (split[1].equals("1")){
            viewHolder.tv_money.setText("- "+split[2]);
            viewHolder.tv_money.setTextColor(mContext.getResources().getColor(R.color.red_2));
            // Expense categories map to the jz icon set. A category with no matching case keeps
            // the image the recycled row showed before.
            switch (split[0]){
                case "餐饮":viewHolder.iv_image.setImageResource(R.mipmap.jz_1_normal);break;
                case "交通":viewHolder.iv_image.setImageResource(R.mipmap.jz_2_normal);break;
                case "住房":viewHolder.iv_image.setImageResource(R.mipmap.jz_3_normal);break;
                case "运动":viewHolder.iv_image.setImageResource(R.mipmap.jz_4_normal);break;
                case "娱乐":viewHolder.iv_image.setImageResource(R.mipmap.jz_5_normal);break;
                case "生活":viewHolder.iv_image.setImageResource(R.mipmap.jz_6_normal);break;
                case "医疗":viewHolder.iv_image.setImageResource(R.mipmap.jz_7_normal);break;
                case "通讯":viewHolder.iv_image.setImageResource(R.mipmap.jz_8_normal);break;
                case "购物":viewHolder.iv_image.setImageResource(R.mipmap.jz_9_normal);break;
                case "其他":viewHolder.iv_image.setImageResource(R.mipmap.jz_10_normal);break;
                default:break;
            }
        }else {
            viewHolder.tv_money.setText("+ "+split[2]);
            viewHolder.tv_money.setTextColor(mContext.getResources().getColor(R.color.my_green));
            // Income categories map to the sr icon set. The last category label appears in both
            // switches and resolves to jz_10 for an expense but sr_5 for income.
            switch (split[0]){
                case "工资":viewHolder.iv_image.setImageResource(R.mipmap.sr_1_normal);break;
                case "兼职":viewHolder.iv_image.setImageResource(R.mipmap.sr_2_normal);break;
                case "礼金":viewHolder.iv_image.setImageResource(R.mipmap.sr_3_normal);break;
                case "奖金":viewHolder.iv_image.setImageResource(R.mipmap.sr_4_normal);break;
                case "其他":viewHolder.iv_image.setImageResource(R.mipmap.sr_5_normal);break;
                default:break;
            }
        }
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_image;
        private TextView tv_type;
        private TextView tv_date;
        private TextView tv_money;
    }
}
