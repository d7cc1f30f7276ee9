/*
 * Requires a non-blank account and password, then sets the "isLogin" flag in preferences and
 * closes. Only the flag is written; the typed account and password are not saved anywhere.
 */
package com.evsaren.kuaiji.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.base.BaseActivity;
import com.evsaren.kuaiji.utils.RxSPTool;
import com.evsaren.kuaiji.utils.ToastUtils;

/**
 * Des:登录. The account lives on the phone only: logging in sets the "isLogin" flag.
 */
public class LoginActivity extends BaseActivity {

    private TextView mTvTitleLeft, mTvTitleDesc, mTvLogin;
    private EditText mEtAccount, mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mEtAccount = findViewById(R.id.et_account);
        mEtPassword = findViewById(R.id.et_password);
        mTvLogin = findViewById(R.id.tv_login);
        mTvTitleLeft.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("登录");
    }

    @Override
    public void onClick(View view) {
        // The two cases are the two views given this listener in initView.
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_login:
                // trim() makes whitespace-only input count as empty. The account is checked first,
                // so one tap shows at most one toast: with both fields blank, only "请输入账号"
                // appears.
                if (TextUtils.isEmpty(mEtAccount.getText().toString().trim())) {
                    ToastUtils.showMyToast(this, "请输入账号");
                } else if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                    ToastUtils.showMyToast(this, "请输入密码");
                } else {
                    // apply() updates the in-memory preferences at once, so a screen that resumes
                    // after finish() already reads true.
                    RxSPTool.putBoolean(this, "isLogin", true);
                    ToastUtils.showMyToast(this, "登录成功");
                    finish();
                }
                break;
        }
    }
}
