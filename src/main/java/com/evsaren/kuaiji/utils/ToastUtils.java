/*
 * Shows the text as a short toast.
 */
package com.evsaren.kuaiji.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showMyToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
