/*
 * Edits one profile text, chosen by the type extra, saves it to shared preferences and closes.
 * Type "1" titles the screen as a nickname and stores the text under the key name. Type "2" titles
 * it as a signature and stores it under the key tips.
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
 * Des:修改资料
 */
public class EditTextActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft, mTvTitleDesc, mTv_save;
    private EditText mEt_name;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext);
        // The caller must pass a type extra, because switching on a null string throws a
        // NullPointerException in setViewData and onClick.
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mEt_name = findViewById(R.id.et_name);
        mTv_save = findViewById(R.id.tv_save);
        mTvTitleLeft.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        switch (mType) {
            case "1":
                mTvTitleDesc.setText("设置昵称");
                break;
            case "2":
                mTvTitleDesc.setText("设置签名");
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_save:
                // The text is trimmed, so an entry of only spaces is rejected. The prompt asks for
                // a nickname whichever type is being edited.
                String name = mEt_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showMyToast(this, "请输入昵称");
                } else {
                    // A type other than "1" or "2" saves nothing but still closes the screen.
                    switch (mType) {
                        case "1":
                            RxSPTool.putString(this, "name", name);
                            break;
                        case "2":
                            RxSPTool.putString(this, "tips", name);
                            break;
                    }

                    finish();
                }
                break;
        }
    }
}
