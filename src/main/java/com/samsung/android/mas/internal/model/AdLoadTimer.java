/*
 * Times the stages of an ad load on the elapsedRealtime clock and writes the results into an
 * AdLoadInfo. start() must come first: it records the start time, sets running and creates the
 * AdLoadInfo that the record and add methods fill. finish() stores the total time and clears
 * running. Most stages pair a mark call with a record call; config times are measured from the
 * start time instead. Readers get a snapshot through getInfoCopy.
 */
package com.samsung.android.mas.internal.model;

import android.os.SystemClock;

import java.util.List;

public class AdLoadTimer implements ImageDownloadListener {

    private volatile AdInfo2 listener;
    private volatile boolean running = false;

    private long startTime;
    private long externalConfigStartTime;
    private long responseStartTime;
    private long gaidStartTime;

    private AdLoadInfo info;


    public void setExternalConfigStartTime(long externalConfigStartTime) {
        this.externalConfigStartTime = externalConfigStartTime;
    }

    /**
     * Measures from the later of the load start and the given start, so a stage begun before
     * start() counts only from start(). For example, load start 1000, stage start 800 and end 1500
     * give 500.
     */
    private long elapsedSince(long startTimeInternal, long endTime) {

        return endTime - Math.max(this.startTime, startTimeInternal);
    }


    /**
     * Synchronized on the timer; AdLoadInfo also locks itself while appending.
     */
    public synchronized void addElapsedEvent(String bidId, long elapsedTime) {
        ReportEvent assetInfo = new ReportEvent();
        assetInfo.setBidid(bidId);
        assetInfo.setElapsedtime(elapsedTime);
        info.addAssetinfo(assetInfo);
    }

    public synchronized void addUrlEvent(String bidid, String url) {
        ReportEvent assetInfo = new ReportEvent();
        assetInfo.setBidid(bidid);
        assetInfo.setElapsedtime(-1);
        assetInfo.setUrl(url);
        info.addAssetinfo(assetInfo);
    }

    public AdInfo2 getListener() {
        return listener;
    }

    /**
     * Null is ignored, so a listener, once set, is never cleared through this method.
     */
    public void setListener(AdInfo2 listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setViewInfos(List<ViewInfo> viewInfos) {
        info.setViewInfos(viewInfos);
    }

    /**
     * Before any start() call, startTime is 0, so the raw elapsed realtime is compared with the
     * timeout.
     */
    public boolean isTimeoutExceeded(int timeoutMs) {

        return now() - startTime > timeoutMs;
    }

    public long now() {
        return SystemClock.elapsedRealtime();
    }

    public AdLoadInfo getInfoCopy() {
        return new AdLoadInfo(info);
    }

    public boolean isIdle() {
        return !running;
    }


    public boolean isRunning() {
        return running;
    }

    public void markResponseStart() {
        responseStartTime = now();
    }

    public void recordResponseInfo() {
        ResponseInfo respInfo = new ResponseInfo();
        respInfo.setElapsedtime(now() - responseStartTime);
        info.setResponseinfo(respInfo);
    }

    public void recordConfigTimes() {
        long now = now();

        long diffExternalConfig;

        // A start time of zero or less means there was no external config phase, so that phase
        // counts as 0.
        if (externalConfigStartTime > 0) {
            diffExternalConfig = elapsedSince(externalConfigStartTime, now);
        } else {
            diffExternalConfig = 0;
        }

        info.setExternalConfigElapsedTime(diffExternalConfig);

        // Internal time is the whole span since start minus the external part. For example, start
        // 1000, external start 1200 and now 1500 give external 300 and internal 200.
        long diffInternalConfig = elapsedSince(0, now) - diffExternalConfig;
        info.setConfigElapsedTime(diffInternalConfig);
    }

    public void recordGaidValidation() {
        info.setGAIDValidationTime(now() - gaidStartTime);
    }

    public void markGaidStart() {
        gaidStartTime = now();
    }

    public void finish() {
        info.setTotalElapsedTime(now() - startTime);
        running = false;
    }

    /**
     * A fresh info object per load keeps this load's data out of the previous one; copies taken
     * earlier are unaffected.
     */
    public void start() {
        startTime = now();
        running = true;
        info = new AdLoadInfo();
    }

    public void markPrefetched() {
        info.markPrefetched();
    }
}
