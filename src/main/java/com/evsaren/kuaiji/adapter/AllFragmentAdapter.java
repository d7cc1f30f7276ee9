/*
 * Renders each group entry from a list of NamesBean.QgcBean as a row: the name label on top, and
 * each string in the entry's num list drawn as a round "ball" TextView. The int type picks one of
 * four colour sets, for both the name background and the ball drawables. getView reuses recycled
 * rows through a ViewHolder that is stored as the view tag. It rebuilds the ball views from
 * scratch on every bind, laying them out in one row or two depending on how many numbers there
 * are.
 */
package com.evsaren.kuaiji.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.bean.NamesBean;

import java.util.List;

public class AllFragmentAdapter extends BaseAdapter {

    private Context mContext;
    private List<NamesBean.QgcBean> items;
    /**
     * Colour set selector; only the values 1 to 4 match a case in getView, and any other value
     * applies no background at all.
     */
    private int type;

    public AllFragmentAdapter(Context context, List<NamesBean.QgcBean> items, int type) {
        this.mContext = context;
        this.items = items;
        this.type=type;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the list never calls getView or getItem against
        // it.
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
        // A new row is inflated and its child views are looked up once; recycled rows get them
        // back from the tag, which skips repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_fragment_all, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name= convertView.findViewById(R.id.tv_name);
            viewHolder.ll= convertView.findViewById(R.id.ll);
            viewHolder.ll2= convertView.findViewById(R.id.ll2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NamesBean.QgcBean bean= items.get(position);
        viewHolder.tv_name.setText(bean.name);
        // With a recycled row and a type outside 1 to 4, the name keeps whatever background the
        // layout or the earlier bind gave it.
        switch (type){
            case 1:
                viewHolder.tv_name.setBackground(mContext.getResources().getDrawable(R.mipmap.image_bg));
                break;
            case 2:
                viewHolder.tv_name.setBackground(mContext.getResources().getDrawable(R.mipmap.image_bg2));
                break;
            case 3:
                viewHolder.tv_name.setBackground(mContext.getResources().getDrawable(R.mipmap.image_bg3));
                break;
            case 4:
                viewHolder.tv_name.setBackground(mContext.getResources().getDrawable(R.mipmap.image_bg4));
                break;
            default:break;
        }
        List<String> num = bean.num;
        // Both containers are cleared first, because a recycled row still holds the balls of the
        // entry it showed before.
        viewHolder.ll.removeAllViews();
        viewHolder.ll2.removeAllViews();
        // A single params object is shared by every ball in the row, giving each one a 10 px left
        // margin; these sizes are raw pixels, not dp or sp.
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10,0,0,0);
        // Ten or more numbers are split across two rows. For 11 numbers, zhong = 11 / 2 = 5, so ll
        // takes indices 0 to 4 and ll2 takes indices 5 to 10; the second row gets the extra ball
        // when the count is odd.
        if(num.size()>=10){
            int zhong = num.size()/2;
            // This visibility must be set again here because a recycled row may have had ll2
            // hidden by the else branch.
            viewHolder.ll2.setVisibility(View.VISIBLE);
            for (int i=0;i<zhong;i++){

                TextView textView=new TextView(mContext);
                textView.setText(num.get(i));
                // Each ball is a fixed 70 × 70 px square with white centred 12sp text, and the
                // type-matched drawable serves as its background.
                textView.setWidth(70);
                textView.setHeight(70);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                switch (type){
                    case 1:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image1));
                        break;
                    case 2:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image2));
                        break;
                    case 3:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image3));
                        break;
                    case 4:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image4));
                        break;
                    default:break;
                }
                textView.setLayoutParams(params);
                viewHolder.ll.addView(textView);
            }
            // The second loop starts exactly where the first one stopped, so every number appears
            // once across the two rows.
            for (int i=zhong;i<num.size();i++){

                TextView textView=new TextView(mContext);
                textView.setText(num.get(i));
                textView.setWidth(70);
                textView.setHeight(70);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));

                switch (type){
                    case 1:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image1));
                        break;
                    case 2:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image2));
                        break;
                    case 3:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image3));
                        break;
                    case 4:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image4));
                        break;
                    default:break;
                }
                textView.setLayoutParams(params);
                viewHolder.ll2.addView(textView);
            }
        }else {
            // With fewer than ten numbers, everything fits in ll, and ll2 is collapsed so it takes
            // no space.
            viewHolder.ll2.setVisibility(View.GONE);
            for (int i=0;i<num.size();i++){

                TextView textView=new TextView(mContext);
                textView.setText(num.get(i));
                textView.setWidth(70);
                textView.setHeight(70);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                switch (type){
                    case 1:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image1));
                        break;
                    case 2:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image2));
                        break;
                    case 3:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image3));
                        break;
                    case 4:
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.ball_image4));
                        break;
                    default:break;
                }
                textView.setLayoutParams(params);
                viewHolder.ll.addView(textView);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private LinearLayout ll;
        private LinearLayout ll2;
    }
}
