/*
 * Shows a list fetched over HTTP for one item chosen by the caller, with the name extra as the
 * title. The value extra forms part of the request URL and is also passed to AllDetailAdapter.
 * getInfo runs from initData and shows mDialog, and both callbacks cancel it. A parsed non-empty
 * data list fills the ListView; an empty list or a failed request shows the no-info layout
 * instead.
 */
package com.evsaren.kuaiji.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.adapter.AllDetailAdapter;
import com.evsaren.kuaiji.base.BaseActivity;
import com.evsaren.kuaiji.bean.AllInfoBean;
import com.evsaren.kuaiji.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Des:数据详情
 */
public class DetailActivity extends BaseActivity {

    private TextView mTvTitleLeft, mTvTitleDesc, mTvNoInfo;
    private ListView mListView;
    private RelativeLayout mRlNoInfo;
    private String mName;
    private String mValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Both extras are read before initView, so mValue is already set when initData builds the
        // request.
        mName = getIntent().getStringExtra("name");
        mValue = getIntent().getStringExtra("value");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mRlNoInfo = findViewById(R.id.rl_no_info);
        mTvNoInfo = findViewById(R.id.tv_no_info);
        mListView = findViewById(R.id.list_view);
        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getInfo();
    }


    @Override
    protected void setViewData() {
        mTvTitleDesc.setText(mName);
    }

    /**
     * 请求接口数据
     */
    private void getInfo() {
        mDialog.show();
        // The value extra becomes the path segment, followed by the suffix "-20.json".
        String url = "http://f.apiplus.net/" + mValue + "-20.json";
        // The request is tagged with this activity, so OkGo can find it by that tag.
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mDialog.cancel();
                Gson gson = new Gson();

                // Any RuntimeException while parsing or reading the data ends in this one toast
                // and leaves the list untouched. Examples are malformed JSON, or a null data field
                // that makes the size() call throw.
                try {
                    AllInfoBean allInfoBean = gson.fromJson(response.body(), AllInfoBean.class);

                    List<AllInfoBean.DataBean> data = allInfoBean.data;
                    // An empty list shows the no-data text instead of an empty ListView.
                    if (data.size() > 0) {
                        AllDetailAdapter adapter = new AllDetailAdapter(DetailActivity.this, data, mValue);
                        mListView.setAdapter(adapter);
                    } else {
                        mRlNoInfo.setVisibility(View.VISIBLE);
                        mTvNoInfo.setText("暂时没有数据哦~~");
                    }
                } catch (RuntimeException exception) {
                    ToastUtils.showMyToast(DetailActivity.this, "请求数据频率过快");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // No network, a timeout or an error status: close the dialog and say so.
                mDialog.cancel();
                mRlNoInfo.setVisibility(View.VISIBLE);
                mTvNoInfo.setText("请求数据失败~~");
            }
        });
    }
}
