/*
 * Runs a WebRTC session that receives remote audio and video. It takes a remote offer SDP, builds
 * an answer, and hands that answer back once ICE gathering completes. init sets up the renderer
 * and queues factory creation, start queues the offer handling, and stop and destroy close and
 * then dispose the native objects. All native work runs on one shared single-thread executor, so
 * those tasks run in the order they are queued. Peer-connection callbacks update shared fields and
 * forward the answer, state and stats to the UI thread through runOnUi.
 */
package com.netease.android.cloudgame.corelibrary.rtc;

import android.app.Activity;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.netease.android.cloudgame.api.NCGApi;
import com.netease.android.cloudgame.corelibrary.display.AudioFocusHelper;
import com.netease.android.cloudgame.corelibrary.display.Logger;
import com.netease.android.cloudgame.corelibrary.rtc.log.PeerConnectionLogger;
import com.netease.android.cloudgame.corelibrary.rtc.log.ProxyVideoSink;
import com.netease.android.cloudgame.corelibrary.rtc.log.SdpLogger;
import com.netease.android.cloudgame.corelibrary.rtc.stats.RtcFactory;
import com.netease.android.cloudgame.corelibrary.rtc.stats.RtcFactory.RtcSession;
import com.netease.android.cloudgame.corelibrary.rtc.stats.WebRtcHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.AudioTrack;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsReport;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;

public final class RtcBridgeImpl implements RtcBridge {

    public static final String TAG = "a";

    /**
     * Static, so every instance shares one worker thread; factory setup, offer handling, candidate
     * handling and disposal run on it one after another in submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private @Nullable
    SurfaceViewRenderer renderer;

    /**
     * Frames pass through this proxy, so destroy can detach the renderer with setTarget(null)
     * without touching the remote track.
     */
    private final ProxyVideoSink proxySink = new ProxyVideoSink();

    private @Nullable
    PeerConnectionFactory peerConnectionFactory;

    private @Nullable
    EglBase rootEglBase;

    /**
     * Created and disposed on EXECUTOR and replaced on every start; stop only closes it, from the
     * caller's thread.
     */
    private @Nullable
    PeerConnection peerConnection;

    private PeerObserver observer = new PeerObserver();
    private @Nullable
    Activity activity;

    private @Nullable RtcStartListener startListener;
    private @Nullable RtcBridgeListener bridgeListener;
    private @Nullable MediaConstraints mediaConstraints;
    /**
     * Non-null while the remote description is still pending, so arriving candidates are queued;
     * flushPendingCandidates sets it to null, after which candidates go straight to the peer
     * connection.
     */
    private @Nullable List<IceCandidate> pendingCandidates;
    /**
     * Taken from the most recently added remote stream; setVolume acts on these tracks only.
     */
    private @Nullable
    List<AudioTrack> remoteAudioTracks;

    /**
     * Written on EXECUTOR in initFactories and read by startAudio and stopAudio on other threads,
     * hence volatile; it stays null until the factory task has run.
     */
    private volatile AudioDeviceModule audioDeviceModule;

    private final RtcSession rtcSession = RtcFactory.getSession();

    private final AudioFocusHelper audioFocusHelper = new AudioFocusHelper();

    /**
     * Local answer SDP: set when the answer is created, extended with each gathered candidate,
     * filtered when gathering completes, then passed to the start listener.
     */
    private String localSdp = "";

    /**
     * Set true at the end of handleRemoteOffer; while false, getStats reports "null" and stop only
     * gives up audio focus.
     */
    private volatile boolean started = false;

    /**
     * Mirrors whether the UI thread last saw HAVE_REMOTE_OFFER; cleared again on CLOSED.
     */
    private volatile boolean remoteOfferReceived = false;

    /**
     * Call before start. Factory creation is queued on EXECUTOR here, and because that executor
     * runs tasks in order, an offer queued later by start finds the factory ready.
     */
    public void init(@NonNull Activity ctx, @NonNull SurfaceViewRenderer renderer) {
        this.activity = ctx;
        this.renderer = renderer;

        final EglBase rootEglBase = EglBase.create();
        this.rootEglBase = rootEglBase;

        // The renderer and the encoder and decoder factories built in initFactories all use this
        // one EGL context.
        this.renderer.init(rootEglBase.getEglBaseContext(), null);
        this.renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        this.renderer.setEnableHardwareScaler(true);


        // Initialize PeerConnectionFactory globals.
        // enable IntelVP8Encoder
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(ctx.getApplicationContext())
                        .setFieldTrials("WebRTC-IntelVP8/Enabled/")
                        .setEnableInternalTracer(true)
                        .createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);

        mediaConstraints = new MediaConstraints();

        // Requests both audio and video from the remote side when handleRemoteOffer creates the
        // answer.
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

        // Create peer connection factory.
        EXECUTOR.execute(() -> initFactories(rootEglBase, ctx));
    }

    /**
     * Runs on EXECUTOR. The encoder factory has the Intel VP8 encoder enabled and H.264 high
     * profile disabled, and the audio device module comes from WebRtcHelper.
     */
    private void initFactories(EglBase rootEglBase, Activity ctx) {
        DefaultVideoEncoderFactory defaultVideoEncoderFactory =
                new DefaultVideoEncoderFactory(rootEglBase.getEglBaseContext(), true, false);
        DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext());
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        audioDeviceModule = WebRtcHelper.createAudioDeviceModule(ctx);
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoEncoderFactory(defaultVideoEncoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();

        if (audioDeviceModule != null) {
            audioDeviceModule.release();
        }
    }

    @UiThread
    public void destroy() {
        // Stops the session and releases the view on this thread. Native disposal is then queued
        // behind any pending EXECUTOR work, so a queued offer or candidate task runs before the
        // peer connection is disposed.
        stop();
        try {
            proxySink.setTarget(null);
            // The field is cleared before the queued release, so it never points at an EGL context
            // that may already be released.
            final EglBase eglBase = rootEglBase;
            rootEglBase = null;
            if (renderer != null) {
                renderer.release();
            }
            EXECUTOR.execute(() -> releaseNative(eglBase));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    // Runs on EXECUTOR thread.
    private void releaseNative(@Nullable EglBase eglBase) {
        try {
            // The peer connection is disposed before the factory that created it, and the EGL
            // context is released last.
            if (peerConnection != null) {
                peerConnection.dispose();
                peerConnection = null;
            }
            if (peerConnectionFactory != null) {
                peerConnectionFactory.dispose();
                peerConnectionFactory = null;
            }
            if (eglBase != null) {
                eglBase.release();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // Audio focus is given up even when no session runs; the remaining steps run only once per
        // started session.
        audioFocusHelper.abandonFocus(activity);
        if (!started) {
            return ;
        }
        // Cleared first so getStats reports "null" at once. The connection is only closed here;
        // disposal is left to the next start or to destroy.
        started = false;
        if (peerConnection != null) {
            peerConnection.close();
        }
        rtcSession.stop();
    }

    private static void notifyStatsJson(RtcBridge.RtcStatsListener listener, String stats) {
        listener.onRTCStatsListener(stats);
    }

    // Runs on the UI thread.
    private static void notifyStats(RtcBridge.RtcStatsListener listener, String statsJson) {
        listener.onRTCStatsListener(statsJson);
    }

    @Override
    public void getStats(RtcBridge.RtcStatsListener listener) {
        // A null listener is ignored. Without a live connection the listener gets the literal
        // string "null" synchronously on the caller's thread, while real stats arrive later on the
        // UI thread.
        if (listener == null) {
            return;
        }
        if (peerConnection != null && started) {
            peerConnection.getStats(report -> reportStats(listener, report));
        } else {
            listener.onRTCStatsListener("null");
        }
    }

    @Override
    public void getLegacyStats(RtcBridge.RtcStatsListener listener) {
        if (listener == null) {
            return;
        }
        if (peerConnection != null && started) {
            // A null track asks the legacy API for the report of the whole connection.
            peerConnection.getStats(report -> reportLegacyStats(listener, report), null);
        } else {
            listener.onRTCStatsListener("null");
        }
    }

    @Override
    public void setListener(@Nullable RtcBridgeListener listener) {
        this.bridgeListener = listener;
    }

    // 用于更新播放区域 UI。
    @Override
    public void setAspectRatio(String ratio) {
        if (renderer == null) {
            return;
        }
        ViewParent parent = renderer.getParent();
        // Only a ConstraintLayout parent is handled: its constraints are cloned, the renderer's
        // dimension ratio is replaced with a string such as "16:9", and the set is applied back.
        // Other parents are left unchanged.
        if (parent instanceof ConstraintLayout) {
            ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.setDimensionRatio(renderer.getId(), ratio);
            set.applyTo(constraintLayout);
        }
    }

    // 修改音量大小
    @Override
    public void setVolume(double volume) {
        // Read into a local because onAddStream may replace the field from a WebRTC thread while
        // this loop runs.
        List<AudioTrack> tracks = remoteAudioTracks;
        if (tracks == null) {
            return;
        }
        for (AudioTrack audioTrack : tracks) {
            audioTrack.setVolume(volume);
        }
    }

    /**
     * True only after handleRemoteOffer has finished and the UI thread has seen HAVE_REMOTE_OFFER;
     * false again after stop or a CLOSED signaling state.
     */
    public boolean isStreaming() {
        return started && remoteOfferReceived;
    }

    public void startAudio() {
        // Before initFactories has run the module is null, so only audio focus is requested.
        audioFocusHelper.requestFocus(activity);
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerMute(false);
        }
    }

    public void stopAudio() {
        audioFocusHelper.abandonFocus(activity);
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerMute(true);
        }
    }

    /**
     * Tasks are dropped without notice when there is no activity or it is finishing, so stats,
     * state and start callbacks may never arrive during teardown.
     */
    private void runOnUi(Runnable r) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(r);
    }

    @Override
    public void start(String remoteOffer, RtcStartListener startListener) {
        // Returns at once. The offer is handled on EXECUTOR, and the answer reaches startListener
        // only after ICE gathering completes. A second start replaces the listener and rebuilds
        // the connection.
        audioFocusHelper.requestFocus(activity);
        this.startListener = startListener;
        EXECUTOR.execute(() -> {
            handleRemoteOffer(remoteOffer);
        });
        rtcSession.start();
    }

    // Runs on EXECUTOR thread.
    private void handleRemoteOffer(String remoteSdp) {
        // Any previous session is closed and disposed so each offer gets a fresh peer connection;
        // started stays false until the new one is set up.
        if (started) {
            if (peerConnection != null) {
                peerConnection.close();
            }
        }
        started = false;
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        // No factory means init was not called or its task has not produced one; the offer is
        // dropped and started stays false.
        if (peerConnectionFactory == null) {
            return;
        }
        peerConnection = peerConnectionFactory.createPeerConnection(
                WebRtcHelper.createRtcConfiguration(), observer);
        if (peerConnection == null) {
            return;
        }
        peerConnection.setRemoteDescription(new SdpLogger() {
            @Override
            public void onSetSuccess() {
                // The flush is posted to EXECUTOR so that every access to the candidate list stays
                // on that thread.
                EXECUTOR.execute(() -> flushPendingCandidates());
            }
        }, new SessionDescription(SessionDescription.Type.OFFER, remoteSdp));
        peerConnection.createAnswer(new SdpLogger() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                // Stored so onIceCandidate can splice gathered candidates into it; setting the
                // local description is moved to EXECUTOR.
                localSdp = sessionDescription.description;
                EXECUTOR.execute(() -> setLocalDescription(sessionDescription));
            }

            private void setLocalDescription(SessionDescription sessionDescription) {
                // A new SessionDescription with the same type and text is passed. peerConnection
                // is checked again because a later offer or destroy may have cleared it.
                SessionDescription nullAnswer = new SessionDescription(sessionDescription.type, sessionDescription.description);
                if (peerConnection != null) {
                    peerConnection.setLocalDescription(new SdpLogger(), nullAnswer);
                }
            }
        }, mediaConstraints);
        // Candidates are queued until the remote description has been set.
        pendingCandidates = new ArrayList<>();
        // This task runs after the current one ends. The candidate is queued if the flush has not
        // run yet; otherwise it is added directly.
        postIceCandidate(new IceCandidate("0", 0, remoteSdp));
        started = true;
    }

    private void postIceCandidate(IceCandidate iceCandidate) {
        EXECUTOR.execute(() -> handleIceCandidate(iceCandidate));
    }

    // Runs on EXECUTOR thread.
    private void handleIceCandidate(IceCandidate candidate) {
        // Candidates that arrive with no peer connection are dropped.
        if (peerConnection != null) {
            if (pendingCandidates != null) {
                pendingCandidates.add(candidate);
            } else {
                peerConnection.addIceCandidate(candidate);
            }
        }
    }

    /**
     * Runs on EXECUTOR after the remote description is set. Queued candidates are added in arrival
     * order, and the list is set to null so later ones skip the queue; a second call does nothing.
     */
    private void flushPendingCandidates() {
        if (peerConnection == null) {
            return;
        }

        if (pendingCandidates != null) {
            Logger.verbose(TAG, "Add " + pendingCandidates.size() + " remote candidates");
            for (IceCandidate candidate : pendingCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            pendingCandidates = null;
        }
    }

    private void reportStats(final RtcBridge.RtcStatsListener listener, RTCStatsReport report) {
        // Conversion to JSON happens on the WebRTC stats callback thread; only delivery moves to
        // the UI thread.
        String statsJson = WebRtcHelper.statsReportToJson(report);
        runOnUi(() -> notifyStatsJson(listener, statsJson));
    }

    private void reportLegacyStats(final RtcBridge.RtcStatsListener listener, StatsReport[] report) {
        String statsJson = WebRtcHelper.legacyStatsToJson(report);
        runOnUi(() -> notifyStats(listener, statsJson));
    }

    /**
     * Observer for the current peer connection. Its callbacks arrive on a WebRTC thread and either
     * write shared fields directly or forward work to the UI thread through runOnUi.
     */
    private final class PeerObserver extends PeerConnectionLogger {

        @Override
        public void onAddStream(final MediaStream mediaStream) {
            Logger.verbose(TAG, "onAddStream:");
            // Audio tracks are kept even when the stream has no VideoTrack. Only the first entry
            // of videoTracks is attached, and any others are ignored.
            remoteAudioTracks = mediaStream.audioTracks;
            if (mediaStream.videoTracks.isEmpty()) {
                return;
            }

            // You can get remote VideoTrack here
            final VideoTrack remoteVideoTrack = mediaStream.videoTracks.get(0);
            remoteVideoTrack.addSink(proxySink);
            // The proxy targets the renderer only after the sink is attached; if destroy already
            // released the view, the target is null.
            proxySink.setTarget(renderer);

        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            Logger.verbose(TAG, "onRemoveStream");

            // A stream without video has no sink to detach; remoteAudioTracks is left as it was.
            if (mediaStream.videoTracks.isEmpty()) {
                return;
            }
            if (renderer != null) {
                renderer.clearImage();
            }
            // You should release the video track here
            final VideoTrack remoteVideoTrack = mediaStream.videoTracks.get(0);
            remoteVideoTrack.removeSink(proxySink);
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            Logger.verbose(TAG, "onIceCandidate" + ":" + iceCandidate.sdp);
            // String.replace inserts before every occurrence. For example, "a=ice-ufrag:u" with sdp
            // = "V" becomes "a=V\na=ice-ufrag:u".
            localSdp = localSdp.replace("a=ice-ufrag", "a=" + iceCandidate.sdp + "\na=ice-ufrag");
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            Logger.verbose(TAG, "onIceGatheringChange" + "：" + iceGatheringState.name());
            // Only completion is acted on: by then each gathered candidate has been spliced into
            // localSdp, so the listener receives the full answer.
            if (iceGatheringState == PeerConnection.IceGatheringState.COMPLETE) {
                // replace with filtered sdp
                localSdp = WebRtcHelper.filterUnsupportedCodecs(localSdp);
                // Both tasks are posted in this order, so the listener gets the answer before
                // onStartGame is called.
                runOnUi(this::notifyStartListener);
                runOnUi(PeerObserver::startGame);
            }
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            Logger.verbose(TAG, "onSignalingChange" + "：" + signalingState);
            // Forwarded to the UI thread, where remoteOfferReceived is also updated.
            runOnUi(() -> reportSignalingState(signalingState));
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState iceConnectionState) {
            Logger.verbose(TAG, "onIceConnectionChange" + "：" + iceConnectionState);
            runOnUi(() -> reportIceState(iceConnectionState));
        }

        private void notifyStartListener() {
            if (startListener != null) {
                startListener.onRTCStart(localSdp);
            }
        }

        private void reportSignalingState(PeerConnection.SignalingState state) {
            // The flag is updated before the listener check, so isStreaming stays correct even
            // when no listener is set; CLOSED also blanks the view.
            if (state == PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                remoteOfferReceived = true;
            } else if (state == PeerConnection.SignalingState.CLOSED) {
                remoteOfferReceived = false;
                if (renderer != null) {
                    renderer.clearImage();
                }
            }

            if (bridgeListener == null) {
                return;
            }
            // Reports the constant's own name under the type "SignalingState"; any state not
            // listed is ignored.
            switch (state) {
                case STABLE:
                    bridgeListener.onStateChanged("SignalingState", "STABLE");
                    break;
                case HAVE_LOCAL_OFFER:
                    bridgeListener.onStateChanged("SignalingState", "HAVE_LOCAL_OFFER");
                    break;
                case HAVE_LOCAL_PRANSWER:
                    bridgeListener.onStateChanged("SignalingState", "HAVE_LOCAL_PRANSWER");
                    break;
                case HAVE_REMOTE_OFFER:
                    bridgeListener.onStateChanged("SignalingState", "HAVE_REMOTE_OFFER");
                    break;
                case HAVE_REMOTE_PRANSWER:
                    bridgeListener.onStateChanged("SignalingState", "HAVE_REMOTE_PRANSWER");
                    break;
                case CLOSED:
                    bridgeListener.onStateChanged("SignalingState", "CLOSED");
                    break;
                default:
                    break;
            }
        }

        private void reportIceState(PeerConnection.IceConnectionState state) {
            if (bridgeListener == null) {
                return;
            }
            // Same mapping as for signaling, under the type "IceConnectionState".
            switch (state) {
                case NEW:
                    bridgeListener.onStateChanged("IceConnectionState", "NEW");
                    break;
                case CHECKING:
                    bridgeListener.onStateChanged("IceConnectionState", "CHECKING");
                    break;
                case CONNECTED:
                    bridgeListener.onStateChanged("IceConnectionState", "CONNECTED");
                    break;
                case COMPLETED:
                    bridgeListener.onStateChanged("IceConnectionState", "COMPLETED");
                    break;
                case FAILED:
                    bridgeListener.onStateChanged("IceConnectionState", "FAILED");
                    break;
                case DISCONNECTED:
                    bridgeListener.onStateChanged("IceConnectionState", "DISCONNECTED");
                    break;
                case CLOSED:
                    bridgeListener.onStateChanged("IceConnectionState", "CLOSED");
                    break;
                default:
                    break;
            }
        }

        /**
         * Static so it can be posted as a method reference without an instance; it calls
         * onStartGame on the NCGApi singleton.
         */
        private static void startGame() {
            NCGApi.getInstance().onStartGame();
        }
    }
}
