/*
 * Reports video exposure, play start and play end events to StatisticReporter, logging each
 * parameter map first. A play start records the current time for its vid in a shared map. The
 * matching play end removes that entry and reports the elapsed milliseconds as duration. Begin
 * must therefore come before end for a duration to be sent.
 */
package com.dallevex.huyasdk.api;

import hynb.statistic.StatisticReporter;
import hynb.log.HyLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HuyaStatisticVideo {
    public static final String TAG = "HuyaStatisticVideo";

    public static final String SHOW_VIDEO = "show/video";
    public static final String PLAY_START_VIDEO = "play_start/video";
    public static final String PLAY_END_VIDEO = "play_end/video";

    /**
     * Keyed by vid, it holds start times in epoch milliseconds between begin and end; it is
     * concurrent because it is static and shared by all callers.
     */
    public static final Map<Long, Long> vidTimeMap = new ConcurrentHashMap<>();

    public static void reportVideoExpose(long vid) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", String.valueOf(vid));

        HyLog.INSTANCE.info(TAG, "reportVideoExpose: " +  params);
        StatisticReporter.getInstance().report(SHOW_VIDEO, params);
    }


    public static void reportVideoPlayBegin(long vid) {
        // A repeated begin for the same vid overwrites the earlier start time.
        vidTimeMap.put(vid, System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("vid", String.valueOf(vid));

        HyLog.INSTANCE.info(TAG, "reportVideoPlayBegin: " + params);
        StatisticReporter.getInstance().report(PLAY_START_VIDEO, params);
    }

    public static void reportVideoPlayEnd(long vid) {
        Long timeMillis = vidTimeMap.remove(vid);
        // An end with no prior begin, or a second end for the same vid, reports nothing because
        // the entry is already gone.
        if (timeMillis == null) {
            HyLog.INSTANCE.info("reportVideoPlayEnd startTime is null");
            return;
        }

        // For example, a start of 1000 and a current time of 4500 give a duration of 3500.
        long duration = System.currentTimeMillis() - timeMillis;

        Map<String, String> params = new HashMap<>();
        params.put("vid", String.valueOf(vid));
        params.put("duration", String.valueOf(duration));

        HyLog.INSTANCE.info(TAG, "reportVideoPlayEnd: " + params);
        StatisticReporter.getInstance().report(PLAY_END_VIDEO, params);
    }
}
