/*
 * Serves as both the peer connection observer and an SDP observer. Every callback only writes a
 * debug line under the RTC tag, which traces connection, ICE, signaling, stream and SDP events. No
 * state is kept and no callback acts on the connection or the description it receives.
 */
package com.netease.android.cloudgame.corelibrary.rtc.log;

import android.util.Log;

import com.netease.android.cloudgame.corelibrary.rtc.RtcConstants;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class PeerConnectionLogger implements PeerConnection.Observer, SdpObserver {
    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(RtcConstants.TAG, "onAddStream");
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        Log.d(RtcConstants.TAG, "onAddTrack");
    }

    @Override
    public void onCreateFailure(String s) {
        // The failure text is not included here, unlike onSetFailure.
        Log.d(RtcConstants.TAG, "onCreateFailure");
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Logs the full SDP text of the created description.
        Log.d(RtcConstants.TAG, "onCreateSuccess:" + sessionDescription.description);
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        Log.d(RtcConstants.TAG, "onDataChannel");
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(RtcConstants.TAG, "onIceCandidate：" + iceCandidate.sdp);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        // Writes one line per removed candidate, with sdp, mid, server URL and m-line index joined
        // without separators.
        for (IceCandidate candidate : iceCandidates) {
            Log.d(RtcConstants.TAG, "onIceCandidatesRemoved:" + candidate.sdp +
                    candidate.sdpMid + candidate.serverUrl + candidate.sdpMLineIndex);
        }
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(RtcConstants.TAG, "onIceConnectionChange：" + iceConnectionState);
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
        Log.d(RtcConstants.TAG, "onIceConnectionReceivingChange：" + b);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Log.d(RtcConstants.TAG, "onIceGatheringChange：" + iceGatheringState);
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        Log.d(RtcConstants.TAG, "onRemoveStream");
    }

    @Override
    public void onRenegotiationNeeded() {
        Log.d(RtcConstants.TAG, "onRenegotiationNeeded");
    }

    @Override
    public void onSetFailure(String s) {
        // The failure text follows the label with no separator.
        Log.d(RtcConstants.TAG, "onSetFailure" + s);
    }

    @Override
    public void onSetSuccess() {
        Log.d(RtcConstants.TAG, "onSetSuccess");
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Log.d(RtcConstants.TAG, "onSignalingChange：" + signalingState);
    }
}
