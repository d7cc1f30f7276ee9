/*
 * Shows the fixed title "关于我们" and the installed version name as "版本 " plus versionName, and
 * closes when the title's left item is tapped.
 */
package com.evsaren.kuaiji.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.base.BaseActivity;

/**
 * Des:关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    private TextView mTvTitleLeft, mTvTitleDesc, mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTvVersion = findViewById(R.id.tv_version);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("关于我们");
        try {
            // The version is looked up for this app's own package name. The checked
            // NameNotFoundException is rethrown as an unchecked IllegalStateException, so
            // setViewData needs no throws clause.
            mTvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the left title item gets this listener in initView, so any other id does nothing.
        if (view.getId() == R.id.tv_title_left) {
            finish();
        }
    }
}
