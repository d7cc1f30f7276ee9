/*
 * Binds a list of football match schedule entries to rows that show two teams side by side. Each
 * side has a logo loaded with Glide and a team name, and between them sit the match time, the
 * match name and the score. Rows are recycled through a ViewHolder that is kept in the view tag.
 */
package com.evsaren.kuaiji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.bean.FootBallMatchListBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class FootballMatchAdapter extends BaseAdapter {

    private Context mContext;
    private List<FootBallMatchListBean.DataBean.ScheduleBean> items;

    public FootballMatchAdapter(Context context, List<FootBallMatchListBean.DataBean.ScheduleBean> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked to read it.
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
        // Child views are looked up only when a row is first inflated; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_football_match, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_from= convertView.findViewById(R.id.iv_from);
            viewHolder.tv_from= convertView.findViewById(R.id.tv_from);
            viewHolder.tv_time= convertView.findViewById(R.id.tv_time);
            viewHolder.tv_score= convertView.findViewById(R.id.tv_score);
            viewHolder.tv_state= convertView.findViewById(R.id.tv_state);
            viewHolder.iv_to= convertView.findViewById(R.id.iv_to);
            viewHolder.tv_to= convertView.findViewById(R.id.tv_to);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FootBallMatchListBean.DataBean.ScheduleBean scheduleBean = items.get(position);
        // Glide loads the logo URL asynchronously into the ImageView, and binding a new request to
        // the same view replaces the one left over from the row's earlier use.
        Glide.with(mContext).load(scheduleBean.team1.logo).into(viewHolder.iv_from);
        viewHolder.tv_from.setText(scheduleBean.team1.name);

        // The time and the match name share one line, separated by two spaces.
        viewHolder.tv_time.setText(scheduleBean.matchTimeStr+"  "+scheduleBean.name);

        // The score is built by string concatenation, for example 2 and 1 become "2 - 1".
        viewHolder.tv_score.setText(scheduleBean.team1Score+" - "+scheduleBean.team2Score);

        Glide.with(mContext).load(scheduleBean.team2.logo).into(viewHolder.iv_to);
        viewHolder.tv_to.setText(scheduleBean.team2.name);

        return convertView;
    }

    static class ViewHolder {
        private ImageView iv_from;
        private TextView tv_from;
        private TextView tv_time;
        private TextView tv_score;
        private TextView tv_state;
        private ImageView iv_to;
        private TextView tv_to;
    }
}
