/*
 * Starts, cancels and restarts a 5 s countdown that ticks every 500 ms, then advances the main
 * looper by one simulated second. The count must come out as exactly two. If the cancelled run had
 * left its own tick chain pending beside the new one, the count would be higher.
 */
package com.samsung.android.mas.internal.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The ad views' countdown, paused and resumed as HTMLAdView does, keeps one tick per interval. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    @Test
    public void pauseAndResumeKeepOneTickPerInterval() {
        int[] ticks = {0};
        CountdownTimer timer = new CountdownTimer(5_000L, 500L, new CountdownTimer.CountdownListener() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                ticks[0]++;
            }
        });
        timer.start();
        timer.cancel();
        timer.start();

        // idleFor runs only the messages due within the simulated second; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals(2, ticks[0]);
    }
}
