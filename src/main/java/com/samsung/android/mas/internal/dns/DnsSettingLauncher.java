/*
 * Opens the setting screen from a host activity and relays its closing to a
 * DnsSettingActionListener. The close listener is handed to DnsSettingActivity through its static
 * setter before the activity starts. A static flag rejects repeat calls, and a main-thread timer
 * clears it after 500 ms. The flag therefore absorbs rapid repeat taps rather than tracking
 * whether the screen is still open.
 */
package com.samsung.android.mas.internal.dns;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.mas.ads.DnsSettingActionListener;
import com.samsung.android.mas.utils.Logger;

public class DnsSettingLauncher {
    private static boolean isShowing = false;

    public static void show(FragmentActivity activity, DnsSettingActionListener listener) {
        if (isShowing) {
            Logger.debug("DnsSettingUI", "DnsSettingUI is already running or setting is already showing");
            return;
        }

        isShowing = true;
        launchActivity(activity, createCloseListener(listener));
        // Example: a second call 200 ms after the first is ignored, while a call at 600 ms opens
        // the screen again.
        new Handler(Looper.getMainLooper()).postDelayed(DnsSettingLauncher::clearShowing, 500);
    }

    private static void clearShowing() {
        isShowing = false;
    }

    private static OnSettingClosedListener createCloseListener(DnsSettingActionListener listener) {
        return new OnSettingClosedListener() {
            @Override
            public void onClosed() {
                listener.onSettingClosed();
            }
        };
    }

    private static void launchActivity(FragmentActivity activity, OnSettingClosedListener listener) {
        DnsSettingActivity.setCloseListener(listener);
        Intent intent = new Intent(activity, DnsSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
