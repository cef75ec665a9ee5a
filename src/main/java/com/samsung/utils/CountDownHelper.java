package com.samsung.utils;

import android.os.CountDownTimer;

/** Counts seconds down, telling each second left and the end. */
public class CountDownHelper {

    public interface CountDownListener {
        void onTick(int time);

        void onFinish();
    }

    private CountDownTimer timer;

    /** Starts counting from seconds; a count still running is cancelled first. */
    public void start(int seconds, final CountDownListener listener) {
        cancel();
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick((int) Math.round(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
