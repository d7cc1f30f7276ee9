/*
 * Lets the user record one expense or income entry and saves it in shared preferences under a key
 * for that month. The radio group sets AddType and calls setViewInfo, which swaps the category
 * lists behind the grid. Tapping a grid cell copies its name into the category field, and the date
 * field is filled only by the time picker. On save, the entry is joined into one dash-separated
 * string and appended to that month's JSON list for its type, then an EventBus MessageEvent is
 * posted. initData must run before the grid is used, because it fills the lists that setViewInfo
 * hands to the adapter.
 */
package com.evsaren.kuaiji.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.adapter.NotesGridAdapter;
import com.evsaren.kuaiji.base.BaseActivity;
import com.evsaren.kuaiji.bean.MessageEvent;
import com.evsaren.kuaiji.utils.DateUtils;
import com.evsaren.kuaiji.utils.RxSPTool;
import com.evsaren.kuaiji.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Des:添加账单
 */
public class AddNotesActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleDesc, mTvTitleLeft, mTv_class, mTv_money, mTv_date, mTv_tips, mTv_add;
    private RadioGroup mRadioGroup;
    private GridView mGridView;
    /**
     * These point at either the expense lists or the income lists. The grid click reads names by
     * position, so images and names must always be switched together.
     */
    private List<Integer> images;
    private List<String> names;
    /**
     * Icons and names are matched by index: the icon at position i belongs to the name at position
     * i. There are ten expense pairs and five income pairs.
     */
    private List<Integer> imagesOut = new ArrayList<>();
    private List<String> namesOut = new ArrayList<>();
    private List<Integer> imagesIn = new ArrayList<>();
    private List<String> namesIn = new ArrayList<>();
    private TimePickerView mTimePickerView;
    /**
     * This value is written into each saved entry and decides which month list the entry is
     * appended to.
     */
    private int AddType = 1;//默认是支出，2收入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notes);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mRadioGroup = findViewById(R.id.radio_group);
        mGridView = findViewById(R.id.grid_view);
        mTv_class = findViewById(R.id.tv_class);
        mTv_money = findViewById(R.id.tv_money);
        mTv_date = findViewById(R.id.tv_date);
        mTv_tips = findViewById(R.id.tv_tips);
        mTv_add = findViewById(R.id.tv_add);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Checked ids other than the two buttons are ignored, so the type and the grid
                // stay as they were.
                switch (i) {
                    case R.id.rb_1:
                        setViewInfo(1);
                        AddType = 1;
                        break;
                    case R.id.rb_2:
                        setViewInfo(2);
                        AddType = 2;
                        break;
                }
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes the list the current adapter was built from, so a cell in the
                // income grid gives an income name.
                String name = names.get(i);
                mTv_class.setText(name);

            }
        });

        mTv_class.setOnClickListener(this);
        mTv_date.setOnClickListener(this);
        mTv_add.setOnClickListener(this);
        mTvTitleLeft.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        /**
         * 支出
         */
        imagesOut.add(R.mipmap.jz_1_normal);
        imagesOut.add(R.mipmap.jz_2_normal);
        imagesOut.add(R.mipmap.jz_3_normal);
        imagesOut.add(R.mipmap.jz_4_normal);
        imagesOut.add(R.mipmap.jz_5_normal);
        imagesOut.add(R.mipmap.jz_6_normal);
        imagesOut.add(R.mipmap.jz_7_normal);
        imagesOut.add(R.mipmap.jz_8_normal);
        imagesOut.add(R.mipmap.jz_9_normal);
        imagesOut.add(R.mipmap.jz_10_normal);

        namesOut.add("餐饮");
        namesOut.add("交通");
        namesOut.add("住房");
        namesOut.add("运动");
        namesOut.add("娱乐");
        namesOut.add("生活");
        namesOut.add("医疗");
        namesOut.add("通讯");
        namesOut.add("购物");
        namesOut.add("其他");

        /**
         * 收入
         */
        imagesIn.add(R.mipmap.sr_1_normal);
        imagesIn.add(R.mipmap.sr_2_normal);
        imagesIn.add(R.mipmap.sr_3_normal);
        imagesIn.add(R.mipmap.sr_4_normal);
        imagesIn.add(R.mipmap.sr_5_normal);

        namesIn.add("工资");
        namesIn.add("兼职");
        namesIn.add("礼金");
        namesIn.add("奖金");
        namesIn.add("其他");

        // The screen starts on the expense grid, matching the default AddType of 1.
        setViewInfo(1);


    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("账单记录");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_class:
                // The category field is never typed into; it is filled only by tapping a grid
                // cell.
                ToastUtils.showMyToast(this, "请选择上方分类");
                break;
            case R.id.tv_date:
                ShowTimePickerView(mTv_date);
                break;
            case R.id.tv_add:

                String outClass = mTv_class.getText().toString().trim();
                String outMoney = mTv_money.getText().toString().trim();
                String outDate = mTv_date.getText().toString().trim();
                String outTips = mTv_tips.getText().toString().trim();
                // The checks run in the order class, amount, date. Only the first missing field is
                // reported, and nothing is saved. Tips may be empty.
                if (TextUtils.isEmpty(outClass)) {
                    ToastUtils.showMyToast(this, "请选择分类");
                } else if (TextUtils.isEmpty(outMoney)) {
                    ToastUtils.showMyToast(this, "请输入金额");
                } else if (TextUtils.isEmpty(outDate)) {
                    ToastUtils.showMyToast(this, "请选择日期");
                } else {

                    // Fields are joined with "-" in the order class, type, amount, date, tips. For
                    // example, class 餐饮, type 1, amount 25, the picked date and empty tips give
                    // "餐饮-1-25-" followed by the date and a trailing "-".
                    String out = outClass + "-" + AddType + "-" + outMoney + "-" + outDate + "-" + outTips;

                    //取出时间前8位
                    String month = outDate.substring(0, 8);

                    //获取原有数据
                    String outKey = month + "outList";
                    // Expense and income for the same month are stored under separate keys built
                    // from the same prefix.
                    String inKey = month + "inList";

                    //当前的支出
                    String outList = RxSPTool.getString(this, outKey);

                    //当前的收入
                    String inList = RxSPTool.getString(this, inKey);

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<String>>() {
                    }.getType();

                    // Gson returns null when the stored text is null or empty, and the code below
                    // treats that as a month with no entries yet.
                    List<String> outItems = gson.fromJson(outList, type);

                    List<String> inItems = gson.fromJson(inList, type);

                    // Only the list that matches AddType is appended and written back. The other
                    // list is read but left unchanged.
                    if (AddType == 1) {
                        if (outItems == null) {
                            outItems = new ArrayList<>();
                            outItems.add(out);

                        } else {
                            outItems.add(out);
                        }

                        String data = gson.toJson(outItems);
                        RxSPTool.putString(this, outKey, data);
                    } else {

                        if (inItems == null) {
                            inItems = new ArrayList<>();
                            inItems.add(out);

                        } else {
                            inItems.add(out);
                        }

                        String data = gson.toJson(inItems);
                        RxSPTool.putString(this, inKey, data);

                    }

                    ToastUtils.showMyToast(this, "记录成功");

                    // The same event, carrying "out", is posted after both expense and income
                    // saves.
                    EventBus.getDefault().post(new MessageEvent("out"));

                    // The fields are cleared for the next entry, while AddType and the grid stay
                    // on the current type.
                    mTv_class.setText("");
                    mTv_money.setText("");
                    mTv_date.setText("");
                    mTv_tips.setText("");

                }

                break;
        }

    }

    /**
     * For types other than 1 and 2, the previous lists are kept, but the adapter is still rebuilt
     * from them.
     */
    private void setViewInfo(int type) {
        switch (type) {
            case 1:
                images = imagesOut;
                names = namesOut;
                break;
            case 2:
                images = imagesIn;
                names = namesIn;
                break;
        }

        // Each switch sets a new adapter instead of changing the data of the old one.
        NotesGridAdapter adapter = new NotesGridAdapter(this, images, names);
        mGridView.setAdapter(adapter);

    }

    /**
     * Builds a new picker on every tap and writes the chosen date into the given TextView, in the
     * format that the save step cuts into a month key.
     */
    private void ShowTimePickerView(final TextView textView) {
        mTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateText = DateUtils.getDateToString2(date, "yyyy年MM月dd日");
                textView.setText(dateText);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubmitColor(getResources().getColor(R.color.title_bg))
                .setCancelColor(getResources().getColor(R.color.gray))
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .build();

        //弹出选择器
        mTimePickerView.show();
    }


}
