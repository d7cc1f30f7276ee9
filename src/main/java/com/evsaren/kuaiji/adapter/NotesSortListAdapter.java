/*
 * Lists per-category totals, with a progress bar showing each category's share of an overall
 * total. The caller passes that total once, in the constructor, and every row is measured against
 * it. Rows reuse their views through a ViewHolder kept in the view tag. The icon comes from the
 * category name and draws on both the expense and income icon sets.
 */
package com.evsaren.kuaiji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.bean.NotesSortBean;

import java.util.List;

public class NotesSortListAdapter extends BaseAdapter {

    private Context mContext;
    private List<NotesSortBean> items;
    /**
     * The denominator for every row's percentage, fixed at construction; it should be non-zero and
     * match the sum the items are compared against.
     */
    private int total;

    public NotesSortListAdapter(Context context, List<NotesSortBean> items, int total) {
        this.mContext = context;
        this.items = items;
        this.total = total;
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
        // Views are looked up only on first inflation; recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_notes_sort, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image= convertView.findViewById(R.id.iv_image);
            viewHolder.tv_type= convertView.findViewById(R.id.tv_type);
            viewHolder.progressbar= convertView.findViewById(R.id.progressbar);
            viewHolder.tv_money= convertView.findViewById(R.id.tv_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NotesSortBean bean = items.get(position);
        viewHolder.tv_type.setText(bean.name);
        // The float cast keeps the division from truncating. For num 30 and total 120, percent is
        // 25.0; for num 2 and total 3, it is about 66.67.
        float percent = (float) bean.num / total * 100;
        // Adding 0.5 before the int cast rounds half up for non-negative values, so 66.67 becomes
        // 67 and 33.33 becomes 33.
        viewHolder.progressbar.setProgress((int) (percent+0.5));
        viewHolder.tv_money.setText(""+bean.num);
        // The shared "other" label always uses jz_10, whether the row is spending or income. An
        // unmatched name keeps the icon the recycled row showed before.
        switch (bean.name){
            case "餐饮":viewHolder.iv_image.setImageResource(R.mipmap.jz_1_normal);break;
            case "交通":viewHolder.iv_image.setImageResource(R.mipmap.jz_2_normal);break;
            case "住房":viewHolder.iv_image.setImageResource(R.mipmap.jz_3_normal);break;
            case "运动":viewHolder.iv_image.setImageResource(R.mipmap.jz_4_normal);break;
            case "娱乐":viewHolder.iv_image.setImageResource(R.mipmap.jz_5_normal);break;
            case "生活":viewHolder.iv_image.setImageResource(R.mipmap.jz_6_normal);break;
            case "医疗":viewHolder.iv_image.setImageResource(R.mipmap.jz_7_normal);break;
            case "通讯":viewHolder.iv_image.setImageResource(R.mipmap.jz_8_normal);break;
            case "购物":viewHolder.iv_image.setImageResource(R.mipmap.jz_9_normal);break;
            case "工资":viewHolder.iv_image.setImageResource(R.mipmap.sr_1_normal);break;
            case "兼职":viewHolder.iv_image.setImageResource(R.mipmap.sr_2_normal);break;
            case "礼金":viewHolder.iv_image.setImageResource(R.mipmap.sr_3_normal);break;
            case "奖金":viewHolder.iv_image.setImageResource(R.mipmap.sr_4_normal);break;
            case "其他":viewHolder.iv_image.setImageResource(R.mipmap.jz_10_normal);break;
            default:break;
        }
        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_image;
        private TextView tv_type;
        private TextView tv_money;
        private ProgressBar progressbar;
    }
}
