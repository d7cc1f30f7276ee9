/*
 * Binds a list of draws to rows of item_all_detail, reusing rows through a ViewHolder kept in the
 * view tag. Each bind fills the issue and time text, clears the badge row and rebuilds one ball
 * per number from opencode.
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
import com.evsaren.kuaiji.bean.AllInfoBean;

import java.util.List;

/**
 * One row per draw: issue number, time and the drawn numbers as round badges, those after '+' in
 * the opencode on the second ball colour. The lottery's code is taken but every lottery looks alike.
 */
public class AllDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<AllInfoBean.DataBean> items;

    public AllDetailAdapter(Context context, List<AllInfoBean.DataBean> items, String code) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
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
        // A new row is inflated and its child views looked up only once. Recycled rows get the
        // holder back from their tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_all_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_expect = convertView.findViewById(R.id.tv_expect);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.ll = convertView.findViewById(R.id.ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AllInfoBean.DataBean bean = items.get(position);
        viewHolder.tv_expect.setText("第" + bean.expect + "期");
        viewHolder.tv_time.setText(bean.opentime);
        // A recycled row still holds the previous draw's balls. Clearing first stops them from
        // piling up.
        viewHolder.ll.removeAllViews();
        // "03,09,14,22,27,31+08": the part before '+' gets the first ball, the part after it the
        // second.
        String[] parts = bean.opencode.split("\\+");
        // For "03,09+08", parts is ["03,09", "08"], giving two balls of the first colour and then
        // one of the second. With no '+' there is a single part, so every ball uses the first
        // colour. Any part after the first uses ball_image2.
        for (int i = 0; i < parts.length; i++) {
            for (String num : parts[i].split(",")) {
                addBall(viewHolder.ll, num, i == 0 ? R.drawable.ball_image1 : R.drawable.ball_image2);
            }
        }
        return convertView;
    }

    private void addBall(LinearLayout ll, String num, int background) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margin, width and height here are raw pixels (a 10 px gap and 70 px balls), while the
        // text size is 12sp and scales with the user's font setting.
        params.setMargins(10, 0, 0, 0);
        TextView textView = new TextView(mContext);
        textView.setText(num);
        textView.setWidth(70);
        textView.setHeight(70);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        textView.setBackground(mContext.getResources().getDrawable(background));
        textView.setLayoutParams(params);
        ll.addView(textView);
    }

    static class ViewHolder {
        private TextView tv_expect;
        private TextView tv_time;
        private LinearLayout ll;
    }
}
