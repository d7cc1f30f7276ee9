/*
 * A feedback form with a category spinner, a description field and a contact field. initData adds
 * the three category names before setViewData builds the spinner adapter from them, so these two
 * calls must stay in that order. Submitting only checks that both text fields are non-empty, then
 * shows a success toast and closes.
 */
package com.evsaren.kuaiji.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    private TextView mTvTitleDesc, mTvTitleRight, mTvTitleLeft;
    private Spinner mSpinner;
    private EditText mEtDesc, mEtContact;
    /**
     * Filled once in initData; the spinner adapter is built on this same list.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {

        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTvTitleRight = findViewById(R.id.tv_title_right);
        mSpinner = findViewById(R.id.spinner);
        mEtDesc = findViewById(R.id.et_desc);
        mEtContact = findViewById(R.id.et_contact);

        // Clicks from both title views go to onClick below, which tells them apart by id.
        mTvTitleLeft.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        list.add("功能异常");
        list.add("数据异常");
        list.add("其他建议");
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("意见反馈");
        // The right-hand title view is turned into the submit button here.
        mTvTitleRight.setText("提交");
        mTvTitleRight.setVisibility(View.VISIBLE);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right:

                // The description is checked before the contact field, and only the first empty
                // one is reported. The text is not trimmed, so a field holding only spaces passes.
                if (TextUtils.isEmpty(mEtDesc.getText().toString())) {
                    Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtContact.getText().toString())) {
                    Toast.makeText(this, "请输入联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;
        }
    }
}
