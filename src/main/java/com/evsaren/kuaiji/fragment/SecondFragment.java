/*
 * Builds a monthly statistics view from stored bookkeeping entries: for the month label shown in
 * mTv_date, it loads the expense and income string lists saved under that label, sums amounts per
 * category, shows both totals, and lists the category breakdown for the tab currently selected.
 * countResult is the central step, run from initData, onResume, tab selection and month picking,
 * and it reads mTv_date, so initView must have bound the views first. The isOut flag picks which
 * breakdown is listed, and outnum and innum are reused and cleared on each recount.
 */
package com.evsaren.kuaiji.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.adapter.NotesSortListAdapter;
import com.evsaren.kuaiji.base.BaseFragment;
import com.evsaren.kuaiji.bean.NotesSortBean;
import com.evsaren.kuaiji.utils.RxSPTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SecondFragment extends BaseFragment {

    private LinearLayout mLl_home_1;
    private TextView mTv_date;
    private TextView mTv_out;
    private TextView mTv_in;
    private ListView mList_view;
    private TabLayout mTab;
    private LinearLayout mLl_empty;

    private OptionsPickerView mPickerView;
    /**
     * Holds the most recently parsed raw entry list; getOutInfo and getInInfo both overwrite it,
     * so it only reflects the last call.
     */
    private List<String> list=null;
    /**
     * Reused result lists returned by getOutInfo and getInInfo; countResult reverses them in
     * place, which is harmless only because each call clears and refills them first.
     */
    private List<NotesSortBean> outnum = new ArrayList<>();
    private List<NotesSortBean> innum = new ArrayList<>();
    /**
     * Month labels offered by the picker; each label also forms the prefix of the storage keys
     * that countResult looks up.
     */
    private ArrayList<String> dateItems = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * True selects the expense breakdown, matching tab position 0; tab position 1 sets it false
     * for income.
     */
    private boolean isOut = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts on every resume, so the totals and list reflect whatever is stored for the
        // displayed month at that moment.
        countResult(mTv_date.getText().toString());
    }

    @Override
    protected void initView() {
        mLl_home_1 = (LinearLayout) findView(R.id.ll_home_1);
        mTv_date = (TextView) findView(R.id.tv_date);
        mTv_out = (TextView) findView(R.id.tv_out);
        mTv_in = (TextView) findView(R.id.tv_in);
        mList_view = (ListView) findView(R.id.list_view);
        mLl_empty = (LinearLayout) findView(R.id.ll_empey);
        mTab = (TabLayout) findView(R.id.tab);

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only positions 0 and 1 are handled; any other tab position changes neither isOut
                // nor the display.
                switch (tab.getPosition()) {
                    case 0:
                        isOut = true;
                        countResult(mTv_date.getText().toString());
                        break;
                    case 1:
                        isOut = false;
                        countResult(mTv_date.getText().toString());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Clicks on the date row are routed to this fragment's onClick, which opens the month
        // picker.
        mLl_home_1.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Twelve fixed labels; the picker index maps straight onto this order, so index 0 is the
        // first label added.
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

        // The initial month is whatever text the layout puts in mTv_date; if no entries are stored
        // under that label, both totals show 0 and the empty view appears.
        String date = mTv_date.getText().toString();
        countResult(date);
    }

    @Override
    protected void setViewData() {

    }

    /**
     * 计算结果
     *
     * @param date
     */
    private void countResult(String date) {
        // Totals are summed from the category beans rather than the raw entries, which gives the
        // same figure because each bean holds a positive category sum; categories whose sum is
        // zero or below are left out of both.
        List<NotesSortBean> outInfo = getOutInfo(date);
        int outTotal = 0;
        int inTotal = 0;
        if (outInfo != null) {
            for (int i = 0; i < outInfo.size(); i++) {
                outTotal += outInfo.get(i).num;
            }
            // Reversing flips the fixed category order, so the list shows the last categories
            // added (such as 其他) first, then back to 餐饮.
            Collections.reverse(outInfo);
        }

        List<NotesSortBean> inInfo = getInInfo(date);
        if (inInfo != null) {
            for (int i = 0; i < inInfo.size(); i++) {
                inTotal += inInfo.get(i).num;
            }
            Collections.reverse(inInfo);
        }

        // Both totals are always shown, whichever tab is active; only the colours and the listed
        // breakdown follow isOut.
        mTv_out.setText(outTotal+"");
        mTv_in.setText(inTotal+"");
        if (isOut) {
            mTv_out.setTextColor(getResources().getColor(R.color.title_bg));
            mTv_in.setTextColor(getResources().getColor(R.color.gray));
            // A null list from getOutInfo gives a total of 0, so the adapter is only built when
            // the list exists and has at least one positive category.
            if (outTotal > 0) {
                mLl_empty.setVisibility(View.GONE);
                mList_view.setVisibility(View.VISIBLE);
                // The adapter gets the category list together with the total for the active side,
                // for example outInfo with 餐饮 30 and 交通 20 and an outTotal of 50.
                NotesSortListAdapter adapter = new NotesSortListAdapter(mActivity, outInfo, outTotal);
                mList_view.setAdapter(adapter);
            } else {
                mLl_empty.setVisibility(View.VISIBLE);
                mList_view.setVisibility(View.GONE);
            }
        } else {
            mTv_out.setTextColor(getResources().getColor(R.color.gray));
            mTv_in.setTextColor(getResources().getColor(R.color.title_bg));
            if (inTotal > 0) {
                mLl_empty.setVisibility(View.GONE);
                mList_view.setVisibility(View.VISIBLE);
                NotesSortListAdapter adapter = new NotesSortListAdapter(mActivity, inInfo, inTotal);
                mList_view.setAdapter(adapter);
            } else {
                mLl_empty.setVisibility(View.VISIBLE);
                mList_view.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home_1: {
                ShowPickerView(dateItems, mTv_date, false);
                break;
            }
        }
    }

    private List<NotesSortBean> getOutInfo(String date) {
        // Looks up the stored JSON for key month label plus "outList"; Gson returns null for a
        // null or empty string, which is the no-data case returned below.
        String str = RxSPTool.getString(mActivity, date + "outList");
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        list = gson.fromJson(str, listType);

        if (list == null) {
            return null;
        } else {
            int foodTotal = 0;//餐饮
            int trafficTotal = 0;//交通
            int housingTotal = 0;//住房
            int sportTotal = 0;//运动
            int entertainmentTotal = 0;//娱乐
            int lifeTotal = 0;//生活
            int medicalTotal = 0;//医疗
            int phoneTotal = 0;//通讯
            int shoppingTotal = 0;//购物
            int otherTotal = 0;//其他

            // Each entry is matched to the first category whose name it contains, in the order
            // checked here, so an entry containing both 交通 and 购物 counts as 交通; anything unmatched
            // falls into 其他.
            for (String s : list) {
                if (s.contains("餐饮")) {
                    String[] split = s.split("-");
                    // The amount is the third field after splitting on "-", e.g. an entry whose
                    // third field is "25" adds 25; fewer than three fields throws
                    // ArrayIndexOutOfBoundsException and a non-integer field throws
                    // NumberFormatException, and neither is caught here.
                    int num = Integer.valueOf(split[2]);
                    foodTotal += num;
                } else if (s.contains("交通")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    trafficTotal += num;
                } else if (s.contains("住房")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    housingTotal += num;
                } else if (s.contains("运动")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    sportTotal += num;
                } else if (s.contains("娱乐")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    entertainmentTotal += num;
                } else if (s.contains("生活")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    lifeTotal += num;
                } else if (s.contains("医疗")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    medicalTotal += num;
                } else if (s.contains("通讯")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    phoneTotal += num;
                } else if (s.contains("购物")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    shoppingTotal += num;
                } else {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    otherTotal += num;
                }
            }



                // Clearing first keeps earlier results from piling up, since the same list object
                // is returned on every call.
                outnum.clear();
                setSortBean(outnum, foodTotal, "餐饮");
                setSortBean(outnum, trafficTotal, "交通");
                setSortBean(outnum, housingTotal, "住房");
                setSortBean(outnum, sportTotal, "运动");
                setSortBean(outnum, entertainmentTotal, "娱乐");
                setSortBean(outnum, lifeTotal, "生活");
                setSortBean(outnum, medicalTotal, "医疗");
                setSortBean(outnum, phoneTotal, "通讯");
                setSortBean(outnum, shoppingTotal, "购物");
                setSortBean(outnum, otherTotal, "其他");

            return outnum;
        }

    }

    /**
     * Adds a bean only for positive sums, so empty categories never appear in the list and
     * categories keep the order of the calls.
     */
    private void setSortBean(List<NotesSortBean> list, int num, String name) {
        if (num > 0) {
            NotesSortBean bean = new NotesSortBean();
            bean.setNum(num);
            bean.setName(name);
            list.add(bean);
        }
    }

    private List<NotesSortBean> getInInfo(String date) {
        // Same flow as getOutInfo but under the "inList" key and with the five income categories;
        // entries matching none of them go to 其他.
        String str = RxSPTool.getString(mActivity, date + "inList");
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        list = gson.fromJson(str, listType);

        if (list == null) {
            return null;
        } else {
            int salaryTotal = 0;//工资
            int partTimeTotal = 0;//兼职
            int giftTotal = 0;//礼金
            int bonusTotal = 0;//奖金
            int otherTotal = 0;//其他

            for (String s : list) {
                if (s.contains("工资")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    salaryTotal += num;
                } else if (s.contains("兼职")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    partTimeTotal += num;
                } else if (s.contains("礼金")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    giftTotal += num;
                } else if (s.contains("奖金")) {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    bonusTotal += num;
                } else {
                    String[] split = s.split("-");
                    int num = Integer.valueOf(split[2]);
                    otherTotal += num;
                }
            }


                // Cleared and refilled just like outnum; the returned reference is the shared
                // field, which countResult then reverses.
                innum.clear();
                setSortBean(innum, salaryTotal, "工资");
                setSortBean(innum, partTimeTotal, "兼职");
                setSortBean(innum, giftTotal, "礼金");
                setSortBean(innum, bonusTotal, "奖金");
                setSortBean(innum, otherTotal, "其他");

            return innum;
        }

    }

    /**
     * Creates a fresh picker on every call and keeps it in mPickerView so the custom buttons can
     * reach it; the chosen label is written to the given TextView and the counts are recomputed
     * for it.
     */
    private void ShowPickerView(ArrayList<String> listItem, final TextView textView, boolean isDialog) {
        //条件选择器
        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String info = listItem.get(options1);
                textView.setText(info);

                /**
                 *改变列表内容
                 */
                countResult(info);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout replaces the default buttons: the finish button must call
                // returnData, which fires onOptionsSelect, before dismissing, while the cancel
                // icon only dismisses, so the month stays the same.
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        })
                .setDividerColor(getResources().getColor(R.color.job_line))
                .isDialog(isDialog)
                .build();
        // Setting the items after build and before show fills the single wheel with the month
        // labels.
        mPickerView.setPicker(listItem);
        mPickerView.show();
    }
}
