/*
 * Tracks one ad request's lifecycle and timing. start records the start time, marks the request in
 * progress and creates a fresh AssetReport. markFinished and cancel both only clear the flag, so
 * isFinished is also true before start. Step timing and per-asset metrics collect into the report,
 * and isTimedOut compares the time since start with the configured request timeout.
 */
package com.samsung.android.mas.internal;

import com.samsung.android.mas.internal.ads.AdDetails;
import com.samsung.android.mas.internal.report.AssetInfo;
import com.samsung.android.mas.internal.report.AssetReport;
import com.samsung.android.mas.internal.report.ResponseInfo;

public class RequestState {
    private boolean inProgress = false;
    private long startTime;
    private AdDetails callback;
    private long stepStart, stepEnd;
    private AssetReport metrics;

    public void start() {
        startTime = System.currentTimeMillis();
        inProgress = true;
        metrics = new AssetReport();
    }

    public void setCallback(AdDetails callback) {
        // A null callback is ignored, so the previous one is kept.
        if (callback == null) {
            return;
        }
        this.callback = callback;
    }

    // Marks the start of the measured step
    public void markStepStart() {
        stepStart = System.currentTimeMillis();
    }

    // Marks the end of the measured step and records its elapsed time
    public void markStepEnd() {
        stepEnd = System.currentTimeMillis();
        ResponseInfo responseInfo = new ResponseInfo();
        // For example, a step started at 1,000,000 and ended at 1,000,200 records 200 ms; each
        // call replaces the earlier response info.
        responseInfo.setElapsedTime(stepEnd - stepStart);
        metrics.setResponseInfo(responseInfo);
    }

    /**
     * Synchronized so that concurrent callers add assets one at a time; metrics exists only after
     * start.
     */
    public synchronized void addMetric(String bidid, long elapsedTime) {
        AssetInfo metric = new AssetInfo();
        metric.setBidid(bidid);
        metric.setElapsedTime(elapsedTime);
        metrics.addAssetInfo(metric);
    }

    public AdDetails getCallback() {
        return callback;
    }

    public AssetReport getMetrics() {
        return metrics;
    }

    void markFinished() {
        inProgress = false;
    }

    void cancel() {
        markFinished();
    }

    boolean isInProgress() {
        return inProgress;
    }

    public boolean isFinished() {
        return !inProgress;
    }

    public boolean isTimedOut() {
        // With the default 5,000 ms timeout, a request started 5,001 ms ago counts as timed out.
        return (System.currentTimeMillis() - startTime) > AdConfigManager.getInstance().getRequestTimeout();
    }
}
