/*
 * Keeps one pending request in static fields. requestPermissions stores the request code and
 * listener whenever a permission is missing. onRequestPermissionsResult, called by the activity,
 * checks the code, clears the pending listener and reports the outcome. Only one request can be
 * pending at a time, so a second request replaces the first one's listener.
 */
package com.evsaren.kuaiji.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: asks for those not yet granted and tells the listener, once the activity
 * passes the result on (BaseActivity does), whether all were granted.
 */
public class XPermission {

    private static int sRequestCode;
    private static OnPermissionListener sListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        // Starts true and any missing permission sets it false. An empty array therefore counts as
        // granted and calls onPermissionGranted at once.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            sRequestCode = requestCode;
            sListener = listener;
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results with another request code, or with nothing pending, are ignored.
        if (sListener == null || requestCode != sRequestCode) {
            return;
        }
        OnPermissionListener listener = sListener;
        // The field is cleared before the listener runs, so a repeated result is not reported
        // twice. A listener that starts a new request from its callback also keeps its newly
        // stored listener.
        sListener = null;
        // A single denial decides the outcome: [GRANTED, DENIED] calls onPermissionDenied, and
        // only all-granted results reach onPermissionGranted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        listener.onPermissionGranted();
    }

    public static void showTipsDialog(Context context, String permission, String effect) {
        // For example, permission "相机" and effect "无法拍照" give "没有相机权限，无法拍照。请在系统设置中开启。". The button
        // has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("没有" + permission + "权限，" + effect + "。请在系统设置中开启。")
                .setPositiveButton("确定", null)
                .show();
    }
}
