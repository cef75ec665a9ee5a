/*
 * Stand-in for the cloud-game core's stats factory (com.netease.android.cloudgame.corelibrary.rtc
 * .stats.RtcFactory); not in the tree and not served. getNetworkInfo names the active network's
 * transport; a session times one stream and logs its length (the core's stats server is not had).
 */
package com.netease.android.cloudgame.corelibrary.rtc.stats;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.util.Log;

import com.netease.android.cloudgame.corelibrary.NCGSDKActivity;

public final class RtcFactory {
    private RtcFactory() {
    }

    public static RtcSession getSession() {
        return new RtcSession();
    }

    public static String getNetworkInfo() {
        return getNetworkInfo(NCGSDKActivity.getAppContext());
    }

    /** "wifi", "cellular", "ethernet", "other", or "none" without an active network. */
    public static String getNetworkInfo(Context context) {
        ConnectivityManager manager = context == null ? null : context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return "none";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? "ethernet" : "other";
    }

    public static final class RtcSession {
        private long startedAt = -1;

        public synchronized void start() {
            startedAt = SystemClock.elapsedRealtime();
        }

        public synchronized void stop() {
            if (startedAt >= 0) {
                Log.i("RtcSession", "stream ran " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
                startedAt = -1;
            }
        }
    }
}
