/*
 * Builds an AlertDialog with a DatePicker above a 24-hour TimePicker, both set from the Calendar
 * given at construction. OK writes the picked fields back into that same Calendar, so a later
 * dialog from the same object opens at the last confirmed time. The TextView overload wraps the
 * general one: it puts the text into the view and forwards dismissals to the given listener.
 */
package com.zenmemex.base_module.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A date and time picker in one dialog, starting at the given time. The choice is handed on as
 * "yyyy-MM-dd HH:mm".
 */
public class DateTimePickDialogUtil {

    private final Activity activity;
    /**
     * Holds the starting time and, after each confirm, the chosen one.
     */
    private final Calendar calendar = Calendar.getInstance();

    public DateTimePickDialogUtil(Activity activity, long initMillis) {
        this.activity = activity;
        calendar.setTimeInMillis(initMillis);
    }

    /** Writes the chosen time into textView. */
    public void dateTimePickDialog(final TextView textView, final DialogInterface.OnDismissListener listener) {
        dateTimePickDialog(new OnDialogListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onDismiss(dialogInterface);
            }

            @Override
            public void onSelectTime(DialogInterface dialogInterface, String time) {
                textView.setText(time);
            }
        });
    }

    public void dateTimePickDialog(final OnDialogListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        // Calendar.MONTH is zero-based, as DatePicker expects, so no adjustment is needed. Null
        // means no date-change callback.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("选择时间")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The picker's month is also zero-based, which matches Calendar.set.
                        // Seconds are set to 0.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute(), 0);
                        // Formatted by TimeUtil to minute precision. onSelectTime runs before the
                        // dialog closes.
                        listener.onSelectTime(dialogInterface, TimeUtil.longToString(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // Set on the dialog rather than the builder. It fires for OK, Cancel and back alike, so
        // onDismiss also follows every onSelectTime.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onDismiss(dialogInterface);
            }
        });
        dialog.show();
    }

    public interface OnDialogListener {
        void onDismiss(DialogInterface dialogInterface);

        void onSelectTime(DialogInterface dialogInterface, String time);
    }
}
