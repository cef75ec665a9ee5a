/*
 * Static helpers for the WebRTC session: trimming an SDP to the video codecs this device decodes
 * in hardware, turning stats reports into JSON array text, and building the peer connection
 * configuration and audio device module. Each stats converter produces one JSON object per report.
 * The converter for the newer stats API also appends a decoder entry and a network entry after the
 * reports.
 */
package com.netease.android.cloudgame.corelibrary.rtc.stats;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;

import com.netease.android.cloudgame.corelibrary.rtc.log.AudioRecordErrorLogger;
import com.netease.android.cloudgame.corelibrary.rtc.log.AudioTrackErrorLogger;
import com.netease.android.cloudgame.corelibrary.display.Logger;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;
import org.webrtc.StatsReport;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class WebRtcHelper {

    public static String filterUnsupportedCodecs(final String sdp) {
        boolean isExpectingH264 = false;
        boolean isExpectingHEVC = false;
        // Below API 16 the codec list is not consulted and the SDP passes through unchanged.
        if (Build.VERSION.SDK_INT < 16) {
            return sdp;
        }
        MediaCodecInfo codecInfo;
        for (int i = 0, n = MediaCodecList.getCodecCount(); i < n; i++) {
            codecInfo = MediaCodecList.getCodecInfoAt(i);
            // Only decoders count, and names starting with OMX.google are skipped, so a codec is
            // expected only when some other decoder supports it.
            if (!codecInfo.isEncoder()) {
                for (String type : codecInfo.getSupportedTypes()) {
                    if (!TextUtils.isEmpty(type)) {
                        if (type.contains("avc")) {
                            if (!codecInfo.getName().startsWith("OMX.google")) {
                                isExpectingH264 = true;
                            }
                        } else if (type.contains("hevc")) {
                            if (!codecInfo.getName().startsWith("OMX.google")) {
                                isExpectingHEVC = true;
                            }
                        }
                    }
                }
            }
        }
        final StringBuilder newSdp;
        // Filtering happens only when exactly one of the two is expected; with both or neither,
        // the SDP is returned as is. For example, with only an avc decoder, lines containing H265
        // or "100 nack" are dropped and the H264 lines are kept.
        if (isExpectingH264 ^ isExpectingHEVC) {
            newSdp = new StringBuilder();
            // Splitting on \n keeps any \r at line ends. Every kept line, including the last, gets
            // a \n appended.
            for (String line : sdp.split("\n")) {
                // Any line containing these texts is removed, not only codec lines. The code pairs
                // 96 with H264 and 100 with H265.
                if ((!isExpectingH264 && (line.contains("H264") || line.contains("96 nack"))) ||
                        (!isExpectingHEVC && (line.contains("H265") || line.contains("100 nack")))) {
                    continue;
                }

                newSdp.append(line).append("\n");
            }
            return newSdp.toString();
        }
        return sdp;
    }
    public static String statsReportToJson(RTCStatsReport data) {
        final JSONArray reportArray = new JSONArray();
        try {
            for (final Map.Entry<String, RTCStats> entry : data.getStatsMap().entrySet()) {
                final RTCStats stats = entry.getValue();

                // Each stats object's members become JSON fields. type, id and timestamp are then
                // set, replacing members of the same name.
                final JSONObject report = new JSONObject(stats.getMembers());
                report.put("type", stats.getType());
                report.put("id", stats.getId());
                // Converts microseconds to milliseconds, so 1500000.0 becomes 1500.
                report.put("timestamp", (long) stats.getTimestampUs() / 1000);

                reportArray.put(report);
            }
        } catch (JSONException e) {
            // A JSON error stops the loop but keeps the entries already added. The decoder and
            // network entries are still appended.
            e.printStackTrace();
        }
        addDecoderInfo(reportArray);
        addNetworkInfo(reportArray);
        return reportArray.toString();
    }

    public static String legacyStatsToJson(StatsReport data[]){
        final JSONArray reportArray = new JSONArray();
        try {
            JSONObject report;
            for (final StatsReport reportInfo : data) {
                report = new JSONObject();
                report.put("type", reportInfo.type);
                report.put("id", reportInfo.id);
                report.put("timestamp", reportInfo.timestamp);
                // Values are put after type, id and timestamp, so a value with one of those names
                // replaces it. A JSON error stops the loop but still returns what was built.
                for(StatsReport.Value value: reportInfo.values){
                    report.put(value.name, value.value);
                }
                reportArray.put(report);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reportArray.toString();
    }

    public static PeerConnection.RTCConfiguration createRtcConfiguration() {
        // The ICE server list starts empty, so the servers are whatever the caller adds to
        // iceServers afterwards.
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(new ArrayList<>());
        // Allows UDP candidates only, one bundled transport with RTCP muxed, a single gathering
        // pass, an ECDSA certificate and Unified Plan SDP.
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE;
        configuration.keyType = PeerConnection.KeyType.ECDSA;
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        return configuration;
    }

    public static AudioDeviceModule createAudioDeviceModule(Activity activity) {
        // Built on the application context, so the module holds no reference to the activity.
        // Hardware echo cancelling and noise suppression are off, and both error callbacks only
        // log.
        return JavaAudioDeviceModule.builder(activity.getApplicationContext())
                .setUseHardwareAcousticEchoCanceler(false)
                .setUseHardwareNoiseSuppressor(false)
                .setAudioRecordErrorCallback(new AudioRecordErrorLogger())
                .setAudioTrackErrorCallback(new AudioTrackErrorLogger())
                .createAudioDeviceModule();
    }

    private static void addDecoderInfo(JSONArray reportArray) {
        try {
            // The entry carries only a type field. Any JSON error is logged and the entry is
            // skipped.
            JSONObject report = new JSONObject();
            report.put("type", "decoder");
            reportArray.put(report);
        } catch (JSONException e) {
            Logger.errorException(e);
        }
    }

    private static void addNetworkInfo(JSONArray reportArray) {
        try {
            JSONObject report = new JSONObject();
            report.put("type", "network");
            // The network description is stored under the id key.
            report.put("id", RtcFactory.getNetworkInfo());
            reportArray.put(report);
        } catch (JSONException e) {
            Logger.errorException(e);
        }
    }
}
