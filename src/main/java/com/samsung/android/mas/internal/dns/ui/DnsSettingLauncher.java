/*
 * Starts DnsSettingActivity in a new task with a close listener that forwards to the caller's
 * DnsSettingActionListener. A static launched flag blocks repeat launches; it is set on launch and
 * cleared 500 ms later on the main looper, so calls within that window are only logged.
 */
package com.samsung.android.mas.internal.dns.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.mas.ads.DnsSettingActionListener;
import com.samsung.android.mas.utils.MasLogger;

public class DnsSettingLauncher {

    /**
     * Set by launch and cleared only through release, either by the delayed post or by
     * DelayedTaskRunnable with id 0.
     */
    private static boolean launched;

    public static void launch(
            FragmentActivity activity, DnsSettingActionListener dnsSettingActionListener) {
        if (!launched) {
            launched = true;
            DnsSettingCloseListener closeListener = createCloseListener(dnsSettingActionListener);
            startSettingActivity(activity, closeListener);
            // Allows a new launch again after a short delay.
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable task = DnsSettingLauncher::release;
            handler.postDelayed(task, 500L);
        } else {
            MasLogger.logDebug(
                    "DnsSettingUI", "DnsSettingUI is already running or setting is already showing");
        }
    }

    private static void resetLaunched() {
        launched = false;
    }

    private static DnsSettingCloseListener createCloseListener(DnsSettingActionListener listener) {
        return () -> listener.onSettingClosed();
    }

    private static void startSettingActivity(
            FragmentActivity activity, DnsSettingCloseListener closeListener) {
        // The listener is stored statically before startActivity, so it is already in place
        // whenever the activity finishes.
        DnsSettingActivity.setCloseListener(closeListener);
        Intent dnsActivityIntent = new Intent(activity, DnsSettingActivity.class);
        // NEW_TASK lets the screen start as its own task, apart from the caller's task.
        dnsActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(dnsActivityIntent);
    }

    public static void release() {
        resetLaunched();
    }
}
