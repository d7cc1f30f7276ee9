// Stand-in for TimePickerView of the Android-PickerView library: a dialog with a platform
// DatePicker and TimePicker and a cancel and a submit button.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Dialog mDialog;

    private TimePickerView(final Builder builder) {
        Context context = builder.context;
        // Setting either the hour or the minute flag shows the whole TimePicker, hour and minute
        // together. The library shows or hides each column separately.
        final boolean showTime = builder.type[3] || builder.type[4];

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText(builder.cancelText);
        cancel.setTextColor(builder.cancelColor);
        buttons.addView(cancel);
        View space = new View(context);
        buttons.addView(space, new LinearLayout.LayoutParams(0, 0, 1));
        final Button submit = new Button(context);
        submit.setId(android.R.id.button1);
        submit.setText(builder.submitText);
        submit.setTextColor(builder.submitColor);
        buttons.addView(submit);

        final DatePicker datePicker = new DatePicker(context);
        // The three date flags are merged: if any one is set, year, month and day are all shown.
        // In the library, setType hides each column on its own.
        if (!(builder.type[0] || builder.type[1] || builder.type[2])) {
            datePicker.setVisibility(View.GONE);
        }
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        if (!showTime) {
            timePicker.setVisibility(View.GONE);
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(buttons);
        content.addView(datePicker);
        content.addView(timePicker);

        mDialog = new Dialog(context);
        mDialog.setContentView(content);
        mDialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        // This stub always uses a Dialog, with bottom gravity when isDialog is false. In that case
        // the library attaches its view to the activity's decor view instead of opening a dialog.
        if (!builder.dialog) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        showTime ? timePicker.getHour() : 0, showTime ? timePicker.getMinute() : 0, 0);
                builder.listener.onTimeSelect(calendar.getTime(), submit);
                mDialog.dismiss();
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        // Shown fields: year, month, day, hour, minute, second. Seconds are always 0.
        private boolean[] type = {true, true, true, true, true, false};
        private CharSequence cancelText;
        private CharSequence submitText;
        private int cancelColor = Color.BLACK;
        private int submitColor = Color.BLACK;
        private boolean outSideCancelable = true;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            this.cancelText = context.getText(android.R.string.cancel);
            this.submitText = context.getText(android.R.string.ok);
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.dialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
