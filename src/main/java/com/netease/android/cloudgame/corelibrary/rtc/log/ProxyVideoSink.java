/*
 * Forwards video frames to a replaceable sink, dropping them with a debug line while no sink is
 * set.
 */
package com.netease.android.cloudgame.corelibrary.rtc.log;

import android.util.Log;

import com.netease.android.cloudgame.corelibrary.rtc.RtcConstants;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class ProxyVideoSink implements VideoSink {
    private VideoSink target;

    /**
     * Both methods lock the same object, so a swap never lands mid-delivery, and once
     * setTarget(null) returns the old sink gets no more frames.
     */
    synchronized public void setTarget(VideoSink target) {
        this.target = target;
    }

    @Override
    synchronized public void onFrame(VideoFrame frame) {
        if (target == null) {
            Log.d(RtcConstants.TAG, "Dropping frame in proxy because target is null.");
            return;
        }

        target.onFrame(frame);
    }
}
