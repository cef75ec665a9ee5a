/*
 * Receives audio recording errors from WebRTC's Java audio device module and writes each one to
 * the error log under the RTC tag. Nothing else reacts to these errors.
 */
package com.netease.android.cloudgame.corelibrary.rtc.log;

import android.util.Log;

import com.netease.android.cloudgame.corelibrary.rtc.RtcConstants;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioRecordErrorLogger implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) {
        Log.e(RtcConstants.TAG, "onWebRtcAudioRecordInitError: " + errorMessage);
    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode,
                                              String errorMessage) {
        // The start error code is left out; only the message is logged.
        Log.e(RtcConstants.TAG, "onWebRtcAudioRecordStartError: " + errorMessage);
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        Log.e(RtcConstants.TAG, "onWebRtcAudioRecordError: " + errorMessage);
    }

}
