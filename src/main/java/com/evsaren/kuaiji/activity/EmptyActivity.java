/*
 * A shared placeholder screen that shows a title and an empty-state message chosen by the type
 * extra. initData sets the message and setViewData sets the title, each switching on the same six
 * type values. Types "1" and "6" show identical text.
 */
package com.evsaren.kuaiji.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.base.BaseActivity;

/**
 * 公用的空界面
 */
public class EmptyActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft, mTvTitleDesc, mTv_name;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Both switches throw on a null string, so callers must pass this extra.
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {

        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTv_name = findViewById(R.id.tv_name);
        mTvTitleLeft.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // An unknown type leaves mTv_name unchanged.
        switch (mType) {
            case "1":
                mTv_name.setText("您还没有任何收藏哦");
                break;
            case "2":
                mTv_name.setText("您还没有发布任何动态哦");
                break;
            case "3":
                mTv_name.setText("目前没有任何消息哦");
                break;
            case "4":
                mTv_name.setText("您还没有加入任何圈子哦");
                break;
            case "5":
                mTv_name.setText("暂时没有访客来看你");
                break;
            case "6":
                mTv_name.setText("您还没有任何收藏哦");
                break;
        }
    }

    @Override
    protected void setViewData() {
        // This switch must stay in step with the one in initData, so that each type's title
        // matches its message.
        switch (mType) {
            case "1":
                mTvTitleDesc.setText("我的收藏");
                break;
            case "2":
                mTvTitleDesc.setText("我的动态");
                break;
            case "3":
                mTvTitleDesc.setText("消息中心");
                break;
            case "4":
                mTvTitleDesc.setText("我的加入");
                break;
            case "5":
                mTvTitleDesc.setText("我的访客");
                break;
            case "6":
                mTvTitleDesc.setText("我的收藏");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back view has a click listener here, so other ids never arrive.
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }

    }
}
