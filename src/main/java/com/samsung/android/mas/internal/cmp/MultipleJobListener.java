/*
 * Counts results from a fixed number of jobs and reports once that many have arrived, true only if
 * every one succeeded.
 */
package com.samsung.android.mas.internal.cmp;

import com.samsung.android.mas.utils.MasLogger;

class MultipleJobListener implements CmpJob.JobCallback {
    private final CmpJob.JobCallback callback;
    private final int jobCount;
    private int completedCount = 0;
    private int successCount = 0;

    MultipleJobListener(CmpJob.JobCallback callback, int jobCount) {
        this.callback = callback;
        this.jobCount = jobCount;
    }

    @Override
    public void onResult(boolean success) {
        recordResult(success);
    }

    private void recordResult(boolean success) {
        // Each call counts once, so a job that reports twice fills two slots.
        completedCount++;
        if (success) {
            successCount++;
        }
        if (allJobsCompleted()) {
            notifyCallback();
        }
    }

    private boolean allJobsCompleted() {
        // With jobCount 3, the third result triggers the report; any later result triggers
        // another.
        return completedCount >= jobCount;
    }

    private void notifyCallback() {
        if (allJobsSucceeded()) {
            MasLogger.logDebug("MultipleCmpJobListener", "All Jobs are succeeded");
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }

    private boolean allJobsSucceeded() {
        // One failure among 3 leaves successCount at 2, so false is reported.
        return successCount >= jobCount;
    }

}
