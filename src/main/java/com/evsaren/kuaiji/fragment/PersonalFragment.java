/*
 * Shows the user profile and routes its taps. onResume reloads the login flag, avatar path,
 * signature and nickname from RxSPTool and fills the header, so changes made on other screens
 * appear when this one returns. Most taps open an edit, detail or login screen depending on that
 * flag. Tapping the avatar while logged in starts a chain: camera permission, an image-source
 * dialog, onActivityResult, a square UCrop crop, and loadHeadView, which stores the new path under
 * the key that onResume reads. Two picker helpers store a marital status and a birthday string in
 * the same store.
 */
package com.evsaren.kuaiji.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.evsaren.kuaiji.R;
import com.evsaren.kuaiji.activity.AboutActivity;
import com.evsaren.kuaiji.activity.EditTextActivity;
import com.evsaren.kuaiji.activity.EmptyActivity;
import com.evsaren.kuaiji.activity.LoginActivity;
import com.evsaren.kuaiji.activity.SettingActivity;
import com.evsaren.kuaiji.base.BaseFragment;
import com.evsaren.kuaiji.utils.DateUtils;
import com.evsaren.kuaiji.utils.RxSPTool;
import com.evsaren.kuaiji.utils.ToastUtils;
import com.evsaren.kuaiji.utils.XPermission;
import com.evsaren.kuaiji.view.RxDialogChooseImage;
import com.evsaren.kuaiji.view.RxDialogSureCancel;
import com.evsaren.kuaiji.view.RxPhotoTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PersonalFragment extends BaseFragment {
    private ImageView mIv_head;
    private TextView mTv_name, mTv_login, mTv_tips, mTvTitleLeft, mTvTitleDesc;
    private LinearLayout mLl_home_1, mLl_home_2, mLl_home_3, mLl_home_4, mLl_home_5, mRLView, mRLView2, mRLView3, mRLView4;
    private RelativeLayout mLl_home_6, mRLView5;
    private OptionsPickerView mPickerView;
    private TimePickerView mTimePickerView;
    /**
     * Options for the single-column status picker, added once in initData.
     */
    private ArrayList<String> marryItems = new ArrayList<>();
    private Uri mResultUri;
    private String mHeadPath, mTips, mMyName;
    /**
     * Copy of the stored login flag, taken in onResume. onClick branches on it. Logging out in the
     * dialog changes only the store, so this copy updates on the next onResume.
     */
    private boolean mIsLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(mActivity, "isLogin");
        mHeadPath = RxSPTool.getString(mActivity, "headPath");
        mTips = RxSPTool.getString(mActivity, "tips");
        mMyName = RxSPTool.getString(mActivity, "name");
        if(mIsLogin){
            mTv_login.setText("退出登录");
            // If the stored path cannot be loaded, Glide shows the default head icon instead.
            Glide.with(mActivity).load(mHeadPath).error(R.mipmap.icon_head).into(mIv_head);
            mTv_name.setText(mMyName);
            // An empty signature shows the placeholder text instead of a blank line.
            mTv_tips.setText(TextUtils.isEmpty(mTips)?"我的签名":mTips);
        }else{
            // When logged out, every header field is reset to its default, so nothing from the
            // last user stays visible, even though the stored name, signature and path are kept.
            Glide.with(mActivity).load(R.mipmap.icon_head).into(mIv_head);
            mTv_login.setText("立即登录");
            mTv_name.setText("我的昵称");
            mTv_tips.setText("我的签名");
        }
    }

    @Override
    protected void initView() {
        mIv_head = (ImageView) findView(R.id.iv_head);
        mTv_name = (TextView) findView(R.id.tv_name);
        mTv_login = (TextView) findView(R.id.tv_login);
        mTv_tips = (TextView) findView(R.id.tv_tips);
        mLl_home_1 = (LinearLayout) findView(R.id.ll_home_1);
        mLl_home_2 = (LinearLayout) findView(R.id.ll_home_2);
        mLl_home_3 = (LinearLayout) findView(R.id.ll_home_3);
        mLl_home_4 = (LinearLayout) findView(R.id.ll_home_4);
        mLl_home_5 = (LinearLayout) findView(R.id.ll_home_5);
        mLl_home_6 = (RelativeLayout) findView(R.id.ll_home_6);

        mIv_head.setOnClickListener(this);
        mTv_name.setOnClickListener(this);
        mTv_tips.setOnClickListener(this);
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        marryItems.add("未婚");
        marryItems.add("已婚");
        marryItems.add("离异");
    }

    @Override
    protected void setViewData() {

    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_head:
                // Each protected entry sends a logged-out user to LoginActivity instead of its own
                // screen; the about and settings entries below open without login.
                if(mIsLogin){
                    doCamera();
                }else{
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_name:
                if(mIsLogin){
                    intent = new Intent(mActivity, EditTextActivity.class);
                    // EditTextActivity receives type 1 from the name label and type 2 from the
                    // signature label.
                    intent.putExtra("type","1");
                    startActivity(intent);
                }else{
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_tips:
                if(mIsLogin){
                    intent = new Intent(mActivity, EditTextActivity.class);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }else{
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_home_1:
                if(mIsLogin){
                    // These three entries share EmptyActivity and differ only in the type extra, 1
                    // to 3.
                    intent = new Intent(mActivity, EmptyActivity.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }else{
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_home_2:
                if(mIsLogin){
                    intent = new Intent(mActivity, EmptyActivity.class);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }else{
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_home_3:
                if(mIsLogin){
                    intent = new Intent(mActivity, EmptyActivity.class);
                    intent.putExtra("type","3");
                    startActivity(intent);
                }else{
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_home_4:
                intent = new Intent(mActivity, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_5:
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_6:
                if(mIsLogin){
                    final RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mActivity);
                    dialogSureCancel.setContent("确定退出登录？");
                    dialogSureCancel.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirm only clears the stored flag, closes the dialog and opens
                            // LoginActivity; the stored name, signature and avatar path stay.
                            RxSPTool.putBoolean(mActivity, "isLogin", false);
                            dialogSureCancel.cancel();
                            startActivity(new Intent(mActivity, LoginActivity.class));
                        }
                    });
                    dialogSureCancel.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogSureCancel.cancel();
                        }
                    });
                    dialogSureCancel.show();
                }else{
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 启动相机
     */
    private void doCamera() {
        // Request code 101 tags this permission request. The image dialog opens only after camera
        // permission is granted; a denial shows a tips dialog instead.
        XPermission.requestPermissions(mActivity, 101, new String[]{Manifest.permission.CAMERA},
                new XPermission.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initDialogChooseImage();
                    }

                    @Override
                    public void onPermissionDenied() {
                        XPermission.showTipsDialog(mActivity, "相机", "无法上传照片");
                    }
                });
    }

    /**
     * 初始化图片选择器
     */
    private void initDialogChooseImage() {
        // The dialog is built from this fragment with a title layout.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The crop input for a photo comes from RxPhotoTool.imageUriFromCamera, not from the
            // returned Intent.
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://相机拍照
                // Cancelled camera or gallery results start no crop.
                if (resultCode == Activity.RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://相册选图
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery pick returns the chosen image's URI inside the result Intent.
                    initUCrop(data.getData());
                }
                break;
            // This branch loads RxPhotoTool.cropImageUri whatever the result code is.
            case 5003://裁剪完成
                loadHeadView(RxPhotoTool.cropImageUri);
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // On success UCrop returns the output URI, which is the cache file chosen in
                    // initUCrop, and that file becomes the new avatar.
                    mResultUri = UCrop.getOutput(data);
                    loadHeadView(mResultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                    // A crop error only shows a toast, and the previous avatar stays.
                    ToastUtils.showMyToast(getActivity(), "图片裁剪失败");
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            default:
                break;
        }
        // Every result, including codes not matched above, is passed on to the base class after
        // this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化UCrop
     */
    private void initUCrop(Uri uri) {
        // The output name is the current time to the second: 8 date digits, an underscore and 6
        // time digits, so 15 characters plus .jpeg in the cache directory. Two crops within one
        // second reuse the same name.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(mActivity.getCacheDir(), imageName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        // The three crop tabs allow scaling, rotation, or both. The image can be zoomed up to 5
        // times and snaps back into the crop bounds over 666 ms.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(mActivity, R.color.title_text_color));
        options.setStatusBarColor(ActivityCompat.getColor(mActivity, R.color.title_text_color));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // Forces a square crop no larger than 1000 by 1000 pixels; start is given the activity,
        // which launches the crop screen for its own result.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(mActivity);
    }

    /**
     * 保存头像路径并加载显示头像
     */
    private void loadHeadView(Uri uri) {
        // The URI is turned into a file path and stored under headPath, the key onResume reads, so
        // the avatar is restored the next time the screen resumes.
        String headPath = RxPhotoTool.getImageAbsolutePath(mActivity, uri);
        RxSPTool.putString(mActivity, "headPath", headPath);
        File file = new File(headPath);
        // RESULT caching keeps the resized image on disk; a half-size thumbnail shows first,
        // loaded at low priority.
        Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.RESULT).thumbnail(0.5f).priority(Priority.LOW).into(mIv_head);

    }

    //条件选择器
    private void ShowPickerView(final ArrayList<String> listItem, final TextView textView, boolean isDialog) {
        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column exists, so options1 indexes listItem directly; the choice
                // is stored under marry and shown in the given label.
                String info = listItem.get(options1);
                RxSPTool.putString(mActivity, "marry", info);
                textView.setText(info);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData sends the current selection to the select listener before the
                        // picker closes; cancel closes it without storing anything.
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

    //时间选择器
    private void ShowTimePickerView(final TextView textView) {
        mTimePickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is formatted to minute precision with the pattern shown and stored
                // under the key brithday.
                String birthday = DateUtils.getDateToString2(date, "yyyy-MM-dd HH:mm");
                RxSPTool.putString(mActivity, "brithday", birthday);
                textView.setText(birthday);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubmitColor(mActivity.getResources().getColor(R.color.title_bg))//确定按钮文字颜色
                .setCancelColor(mActivity.getResources().getColor(R.color.gray))//取消按钮文字颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isDialog(true)//是否显示为对话框样式
                .build();
        mTimePickerView.show();
    }

}
