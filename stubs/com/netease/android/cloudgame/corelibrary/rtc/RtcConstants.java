/*
 * Stand-in for the cloud-game core's RTC constants (com.netease.android.cloudgame.corelibrary.rtc
 * .RtcConstants); not in the tree and not served. Only the log tag is used.
 */
package com.netease.android.cloudgame.corelibrary.rtc;

public final class RtcConstants {
    public static final String TAG = "NCGRtc";

    private RtcConstants() {
    }
}
