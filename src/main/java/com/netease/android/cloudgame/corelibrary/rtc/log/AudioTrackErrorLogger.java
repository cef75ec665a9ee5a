/*
 * Receives audio playback errors from WebRTC's Java audio device module and writes each one to the
 * error log under the RTC tag.
 */
package com.netease.android.cloudgame.corelibrary.rtc.log;

import android.util.Log;

import com.netease.android.cloudgame.corelibrary.rtc.RtcConstants;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioTrackErrorLogger implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) {
        Log.e(RtcConstants.TAG, "onWebRtcAudioTrackInitError: " + errorMessage);
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode,
                                             String errorMessage) {
        // Unlike the recording logger, this one logs the start error code together with the
        // message.
        Log.e(RtcConstants.TAG, "onWebRtcAudioTrackStartError: " + errorCode +
                ". " + errorMessage);
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        Log.e(RtcConstants.TAG, "onWebRtcAudioTrackError: " + errorMessage);
    }
}
