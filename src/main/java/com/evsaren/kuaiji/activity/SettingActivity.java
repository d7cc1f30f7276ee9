/*
 * Sets the title "设置". Tapping the left title item closes the screen, and the feedback item opens
 * FeedBackActivity on top of it, so backing out of feedback returns here.
 */
package com.evsaren.kuaiji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.base.BaseActivity;

/**
 * Des:设置, which leads to the feedback screen.
 */
public class SettingActivity extends BaseActivity {

    private TextView mTvTitleLeft, mTvTitleDesc, mTvFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTvFeedback = findViewById(R.id.tv_feedback);
        mTvTitleLeft.setOnClickListener(this);
        mTvFeedback.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("设置");
    }

    @Override
    public void onClick(View view) {
        // Both ids are the views given this listener in initView. Any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }
}
