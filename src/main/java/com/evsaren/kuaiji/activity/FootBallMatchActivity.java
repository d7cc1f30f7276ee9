/*
 * Shows a football match schedule read from a local JSON file chosen by the type extra. initData
 * maps types 1 to 6 to one league file each and reads the file with LocalJsonUtils.getJson. It
 * parses the text into FootBallMatchListBean and passes its data.schedule list to
 * FootballMatchAdapter for the ListView.
 */
package com.evsaren.kuaiji.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.adapter.FootballMatchAdapter;
import com.evsaren.kuaiji.base.BaseActivity;
import com.evsaren.kuaiji.bean.FootBallMatchListBean;
import com.evsaren.kuaiji.utils.LocalJsonUtils;

import java.util.List;

/**
 * 足球赛事
 */
public class FootBallMatchActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitleLeft, mTvTitleDesc;
    private String mType;
    private ListView mList_view;
    private List<FootBallMatchListBean.DataBean.ScheduleBean> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football_match);
        // Read before initView and initData, because initData picks the file from it. A null type
        // would make the switch throw.
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mList_view = findViewById(R.id.list_view);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Stays empty for any type outside 1 to 6, and getJson is then called with an empty name.
        String name = "";
        switch (mType) {
            case "1"://英超
                name = "足球赛程英超.json";
                break;
            case "2"://欧冠
                name = "足球赛程欧冠.json";
                break;
            case "3"://德甲
                name = "足球赛程德甲.json";
                break;
            case "4"://意甲
                name = "足球赛程意甲.json";
                break;
            case "5"://西甲
                name = "足球赛程西甲.json";
                break;
            case "6"://法甲
                name = "足球赛程法甲.json";
                break;
        }
        String football = LocalJsonUtils.getJson(this, name);
        FootBallMatchListBean footBallMatchListBean = LocalJsonUtils.JsonToObject(football, FootBallMatchListBean.class);
        // The file must contain data.schedule; if the data level is missing, this line throws.
        mItems = footBallMatchListBean.data.schedule;
        FootballMatchAdapter footballMatchAdapter = new FootballMatchAdapter(this, mItems);
        mList_view.setAdapter(footballMatchAdapter);

    }

    @Override
    protected void setViewData() {
        // The title is the same for every league.
        mTvTitleDesc.setText("赛程");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}
