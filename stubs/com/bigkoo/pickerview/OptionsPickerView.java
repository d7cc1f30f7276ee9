// Stand-in for OptionsPickerView of the Android-PickerView library: a dialog with the caller's
// own header layout on top and a platform NumberPicker holding the options below it.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final OnOptionsSelectListener mListener;
    private final Dialog mDialog;
    private final NumberPicker mPicker;

    private OptionsPickerView(Builder builder) {
        mListener = builder.listener;

        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        View header = LayoutInflater.from(builder.context).inflate(builder.layoutRes, content, false);
        builder.customListener.customLayout(header);
        content.addView(header);
        mPicker = new NumberPicker(builder.context);
        content.addView(mPicker);

        mDialog = new Dialog(builder.context);
        mDialog.setContentView(content);
        if (!builder.dialog) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setPicker(List<String> items) {
        // Clear the old labels first: NumberPicker rejects a range wider than its labels.
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(items.size() - 1);
        mPicker.setDisplayedValues(items.toArray(new String[0]));
        mPicker.setWrapSelectorWheel(false);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Hands the selected index to the select listener. Only one column exists, so the other two
     * indices are always 0.
     */
    public void returnData() {
        mListener.onOptionsSelect(mPicker.getValue(), 0, 0, mPicker);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean dialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        /** Not applied: the platform NumberPicker has no public setter for its divider colour. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.dialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
