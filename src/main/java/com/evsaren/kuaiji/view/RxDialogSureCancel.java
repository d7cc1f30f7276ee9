/*
 * Wraps the dialog_sure_cancel layout. The caller sets the text and both button actions before
 * showing it.
 */
package com.evsaren.kuaiji.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsaren.kuaiji.R;

/**
 * A confirm dialog: a message with cancel and sure buttons, whose actions the caller sets.
 */
public class RxDialogSureCancel extends Dialog {

    private TextView mTvContent, mTvSure, mTvCancel;

    /**
     * The views are looked up right after setContentView, so the setters can be used as soon as
     * the dialog is constructed.
     */
    public RxDialogSureCancel(Context context) {
        super(context);
        setContentView(R.layout.dialog_sure_cancel);
        mTvContent = findViewById(R.id.tv_content);
        mTvSure = findViewById(R.id.tv_sure);
        mTvCancel = findViewById(R.id.tv_cancel);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * Tapping a button does not dismiss the dialog by itself; the listener must call dismiss() if
     * the dialog should close.
     */
    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }
}
