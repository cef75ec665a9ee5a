/*
 * Logs the outcome of each SDP create and set operation at debug level under the RTC tag, without
 * acting on it.
 */
package com.netease.android.cloudgame.corelibrary.rtc.log;

import android.util.Log;

import com.netease.android.cloudgame.corelibrary.rtc.RtcConstants;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class SdpLogger implements SdpObserver {
    @Override
    public void onCreateFailure(String s) {
        // The failure text is appended directly after the label.
        Log.d(RtcConstants.TAG, "onCreateFailure" + s);
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Logs the whole generated session description.
        Log.d(RtcConstants.TAG, "onCreateSuccess：" + sessionDescription.description);
    }

    @Override
    public void onSetFailure(String s) {
        Log.d(RtcConstants.TAG, "onSetFailure" + s);
    }

    @Override
    public void onSetSuccess() {
        Log.d(RtcConstants.TAG, "onSetSuccess");
    }
}
