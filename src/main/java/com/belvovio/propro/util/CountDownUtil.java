/*
 * Drives a "get code" button through a countdown. start disables the TextView and shows the
 * remaining seconds once per second; when time runs out, reset restores the label and colour and
 * re-enables it. Settings are chained before start, and the click wiring is installed by start, so
 * the button does nothing from this class until start is first called. After that, a click runs
 * the caller's listener and then restarts the countdown.
 */
package com.belvovio.propro.util;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：倒计时中不可点击，结束后点击重新发送并再次倒计时
 */
public class CountDownUtil {

    private final TextView textView;
    /**
     * Captured in the constructor, so the TextView must already hold its idle text then; reset
     * shows it again.
     */
    private final CharSequence label;
    private long countDownMillis = 60 * 1000L;
    private int finishedColor;
    private int countingColor;
    private View.OnClickListener onClickListener;
    private CountDownTimer timer;

    public CountDownUtil(TextView textView) {
        this.textView = textView;
        this.label = textView.getText();
    }

    public CountDownUtil setCountDownMillis(long millis) {
        this.countDownMillis = millis;
        return this;
    }

    /** colour resources: after the countdown, and while it runs */
    public CountDownUtil setCountDownColor(int finishedColor, int countingColor) {
        this.finishedColor = finishedColor;
        this.countingColor = countingColor;
        return this;
    }

    public CountDownUtil setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public CountDownUtil start() {
        if (timer != null) {
            timer.cancel();
        }
        textView.setEnabled(false);
        color(countingColor);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                // Restarts after the caller's listener; start cancels any running timer first, so
                // two countdowns never overlap.
                start();
            }
        });
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59,400 ms left shows 59 seconds.
                textView.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
        return this;
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
        }
        textView.setText(label);
        textView.setEnabled(true);
        color(finishedColor);
    }

    private void color(int colorRes) {
        // 0 means no colour was set, so the current text colour is kept.
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        }
    }
}
