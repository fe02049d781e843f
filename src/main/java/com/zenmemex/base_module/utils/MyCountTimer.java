package com.zenmemex.base_module.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60-second wait before another SMS code may be asked for, shown on the button itself.
 */
public class MyCountTimer extends CountDownTimer {

    private final TextView textView;

    public MyCountTimer(TextView textView) {
        super(60 * 1000, 1000);
        this.textView = textView;
    }

    public void open() {
        textView.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setEnabled(true);
    }
}
