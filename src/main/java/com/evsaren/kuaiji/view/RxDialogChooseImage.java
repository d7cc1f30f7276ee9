package com.evsaren.kuaiji.view;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evsaren.kuaiji.R;

/**
 * Lets the user take a photo or pick one from the gallery. The result comes back to the fragment
 * with request code 5001 (camera) or 5002 (gallery).
 */
public class RxDialogChooseImage extends Dialog implements View.OnClickListener {

    public enum LayoutType {
        TITLE
    }

    private Fragment mFragment;

    public RxDialogChooseImage(Fragment fragment, LayoutType layoutType) {
        super(fragment.getActivity());
        mFragment = fragment;
        setContentView(R.layout.dialog_choose_image);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_file).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                RxPhotoTool.openCameraImage(mFragment);
                break;
            case R.id.tv_file:
                RxPhotoTool.openLocalImage(mFragment);
                break;
        }
        cancel();
    }
}
