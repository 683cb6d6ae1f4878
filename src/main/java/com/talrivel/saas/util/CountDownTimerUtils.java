/*
 * Counts down on the get-code button: it keeps the button disabled and shows the remaining whole
 * seconds on each tick. When time is up it shows the retry text and enables the button again.
 * Nothing happens until start() is called.
 */
package com.talrivel.saas.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the get-code button, which stays disabled until the time is up.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // The division rounds up, so the label never reads 0s before onFinish. For example, 59001
        // ms gives (59001 + 999) / 1000 = 60, shown as "60s", and 1 ms gives "1s".
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
    }
}
