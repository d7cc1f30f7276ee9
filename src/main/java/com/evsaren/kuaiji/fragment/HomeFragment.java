/*
 * Shows one month of bookkeeping records. The chosen month is held as two TextViews, year and
 * month, and their joined text is the key prefix for two stored JSON lists: expense entries and
 * income entries. updateList reads both lists, sums the third dash-separated field of each entry
 * into totals and a balance, and then fills the ListView or shows the empty view. It runs on every
 * onResume and again whenever a month is picked in ShowPickerView, which offers the twelve items
 * that initData puts into dateItems.
 */
package com.evsaren.kuaiji.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.adapter.NotesListAdapter;
import com.evsaren.kuaiji.base.BaseFragment;
import com.evsaren.kuaiji.utils.RxSPTool;
import com.evsaren.kuaiji.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    private TextView mTvTitleDesc, mTv_title_left, mTv_year, mTv_month, mTv_in, mTv_out, mTv_balance;
    /**
     * Kept as a field because the finish and cancel listeners in the custom layout read it at
     * click time, after the built picker has been assigned.
     */
    private OptionsPickerView mPickerView;//选项卡
    private ListView mList_view;
    private LinearLayout mLL_empty;//缺省页
    /**
     * Each item starts with five characters, four year digits plus 年, followed by the month text;
     * the substring split in ShowPickerView depends on that shape.
     */
    private ArrayList<String> dateItems = new ArrayList<>();
    /**
     * Reused across updates: cleared at the start of updateList, then filled with expense entries
     * first and income entries after them.
     */
    private List<String> totalList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Joining the two labels rebuilds the same string the picker passes to updateList, so
        // coming back to the fragment reloads the month last shown.
        String year = mTv_year.getText().toString();
        String month = mTv_month.getText().toString();
        updateList(year + month);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(mActivity, null);
        mTvTitleDesc = (TextView) findView(R.id.tv_title_desc);
        mTv_title_left = (TextView) findView(R.id.tv_title_left);
        mTv_year = (TextView) findView(R.id.tv_year);
        mTv_month = (TextView) findView(R.id.tv_month);
        mTv_in = (TextView) findView(R.id.tv_in);
        mTv_out = (TextView) findView(R.id.tv_out);
        mTv_balance = (TextView) findView(R.id.tv_balance);
        mList_view = (ListView) findView(R.id.list_view);
        mLL_empty = (LinearLayout) findView(R.id.ll_empey);

        mTv_year.setOnClickListener(this);
        mTv_month.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        dateItems.add("2019年01月");
        dateItems.add("2019年02月");
        dateItems.add("2019年03月");
        dateItems.add("2019年04月");
        dateItems.add("2019年05月");
        dateItems.add("2019年06月");
        dateItems.add("2019年07月");
        dateItems.add("2019年08月");
        dateItems.add("2019年09月");
        dateItems.add("2019年10月");
        dateItems.add("2019年11月");
        dateItems.add("2019年12月");
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText(R.string.app_name);
        mTv_title_left.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Both labels open the same picker, because one item sets the year and the month together.
        switch (view.getId()) {
            case R.id.tv_month:
                ShowPickerView(dateItems, mTv_year, mTv_month, false);
                break;
            case R.id.tv_year:
                ShowPickerView(dateItems, mTv_year, mTv_month, false);
                break;
        }
    }

    //读记录
    private void updateList(String date) {
        Gson gson = new Gson();
        // Each key is the month string plus a suffix, so every month has its own expense list and
        // its own income list.
        String outList = RxSPTool.getString(mActivity, date + "outList");
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // Gson returns null for a null input; the null checks below then treat that list as empty
        // with a zero total.
        List<String> outItems = gson.fromJson(outList, listType);
        String inList = RxSPTool.getString(mActivity, date + "inList");
        List<String> inItems = gson.fromJson(inList, listType);
        totalList.clear();
        int outNum = 0;
        int inNum = 0;
        if (outItems != null) {
            totalList.addAll(outItems);
            for (int i = 0; i < outItems.size(); i++) {
                // Each entry needs at least three dash-separated parts with an integer in the
                // third, so for a-b-25 the value 25 is added; any other shape throws out of
                // updateList.
                outNum = outNum + Integer.valueOf(outItems.get(i).split("-")[2]);
            }
        }
        mTv_out.setText(outNum + "");
        if (inItems != null) {
            totalList.addAll(inItems);
            for (int i = 0; i < inItems.size(); i++) {
                inNum = inNum + Integer.valueOf(inItems.get(i).split("-")[2]);
            }
        }
        mTv_in.setText(inNum + "");
        // Balance is income minus expense, so income 100 against spending 30 shows 70; the result
        // can be negative.
        mTv_balance.setText(inNum - outNum + "");
        if (totalList.size() > 0) {
            // A new adapter is built on each non-empty update over the shared totalList.
            NotesListAdapter adapter = new NotesListAdapter(mActivity, totalList);
            mList_view.setAdapter(adapter);
            mList_view.setVisibility(View.VISIBLE);
            mLL_empty.setVisibility(View.GONE);
        } else {
            // INVISIBLE hides the list but keeps its layout space while the empty view shows.
            mList_view.setVisibility(View.INVISIBLE);
            mLL_empty.setVisibility(View.VISIBLE);
        }
    }


    //条件选择器
    private void ShowPickerView(final ArrayList<String> listItem, final TextView year, final TextView month, boolean isDialog) {
        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String info = listItem.get(options1);
                // Item characters 0 to 4 go to the year label and the rest to the month label; the
                // full item then becomes the storage key prefix.
                year.setText(info.substring(0, 5));
                month.setText(info.substring(5));
                updateList(info);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel position to the select listener above
                        // before the picker closes; cancel only closes it, so the month stays
                        // unchanged.
                        mPickerView.returnData();
                        mPickerView.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPickerView.dismiss();
                    }
                });
            }
        }).setDividerColor(getResources().getColor(R.color.job_line))
                .isDialog(isDialog)
                .build();
        mPickerView.setPicker(listItem);
        mPickerView.show();
    }

}
