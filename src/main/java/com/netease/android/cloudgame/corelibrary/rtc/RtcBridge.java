/*
 * Contract for a WebRTC bridge that answers a remote offer SDP and reports the answer, state
 * changes and stats through callbacks. It also controls the display aspect ratio and the playback
 * volume.
 */
package com.netease.android.cloudgame.corelibrary.rtc;

public interface RtcBridge {

    interface RtcBridgeListener {
        void onStateChanged(String type, String state);
    }

    interface RtcStatsListener {
        void onRTCStatsListener(String stat);
    }

    interface RtcStartListener {
        void onRTCStart(String answerSdp);
    }

    void start(String offerSdp, RtcStartListener startListener);

    void stop();

    void getStats(RtcStatsListener listener);

    void getLegacyStats(RtcStatsListener listener);

    void setListener(RtcBridgeListener listener);

    // 用于更新播放区域 UI
    void setAspectRatio(String ratio);

    // 修改音量大小
    void setVolume(double volume);
}
