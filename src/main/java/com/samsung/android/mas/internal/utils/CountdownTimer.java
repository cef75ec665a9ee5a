/*
 * Counts down a duration on the main thread, calling onTick with the remaining milliseconds after
 * each interval and onFinished once time runs out. start posts the timer itself as a Runnable. run
 * then subtracts the wall-clock time since the previous tick and reposts itself until the
 * remainder reaches zero. cancel pauses the timer, and a finished timer ignores further start
 * calls.
 */
package com.samsung.android.mas.internal.utils;

import android.os.Handler;
import android.os.Looper;

public class CountdownTimer implements Runnable {

    private final CountdownListener listener;
    private final Handler handler;
    private final long intervalMs;
    private boolean running = false;
    private boolean finished = false;
    private long remainingMs;
    private long lastTickTime;

    public interface CountdownListener {
        void onFinished();
        void onTick(long millisUntilFinished);
    }

    public CountdownTimer(long duration, long interval, CountdownListener listener) {
        this.listener = listener;
        this.intervalMs = interval;
        this.remainingMs = duration;
        handler = new Handler(Looper.getMainLooper());
    }

    private void finish() {
        finished = true;
        listener.onFinished();
    }

    public void start() {
        if (running || finished) {
            return;
        }
        // A zero or negative duration finishes synchronously inside start, without posting
        // anything.
        if (remainingMs <= 0) {
            finish();
        } else {
            running = true;
            // The base time is reset on every start, so only time between runs is deducted and
            // time spent cancelled is not.
            lastTickTime = System.currentTimeMillis();
            handler.postDelayed(this, intervalMs);
        }
    }

    /**
     * Stops ticks by removing the pending run. The timer is not marked finished, so start
     * resumes it with the remaining time.
     */
    public void cancel() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        long now = System.currentTimeMillis();
        // Remaining time comes from real elapsed time rather than a count of intervals, so a late
        // post still subtracts the full delay. For example, 5000 ms with a 1000 ms interval ticks
        // at about 4000, 3000, 2000 and 1000, then finishes.
        remainingMs -= (now - lastTickTime);
        lastTickTime = now;
        if (remainingMs > 0) {
            listener.onTick(remainingMs);
            handler.postDelayed(this, intervalMs);
        } else {
            running = false;
            handler.removeCallbacks(this);
            finish();
        }
    }

    public static int toSecondsCeil(long millis) {
        // Rounds up for non-negative values: 1000 gives 1, 1001 gives 2, and 0 gives 0.
        return (int)((millis + 999) / 1000d);
    }

}
