package com.evsaren.kuaiji.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.evsaren.kuaiji.utils.XPermission;

/**
 * Base of every screen: each subclass sets its layout in onCreate, then calls initView, initData
 * and setViewData itself. It offers a loading dialog and hands permission results to XPermission.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new Dialog(this);
        mDialog.setContentView(new ProgressBar(this));
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XPermission.onRequestPermissionsResult(requestCode, grantResults);
    }
}
