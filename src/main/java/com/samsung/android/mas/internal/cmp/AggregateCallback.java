/*
 * Combines the results of a fixed number of jobs into one result for a wrapped callback. Each
 * onComplete call increments a counter, and once the count reaches the expected total, the
 * callback gets true only if that many calls succeeded. The counters are plain ints with no
 * synchronization.
 */
package com.samsung.android.mas.internal.cmp;

import com.samsung.android.mas.utils.Logger;

/**
 * Reports success once every expected job has succeeded, failure otherwise.
 */
class AggregateCallback implements CmpListener.JobCallback {

    private final CmpListener.JobCallback callback;
    private final int expected;
    private int count = 0;
    private int successCount = 0;

    public AggregateCallback(CmpListener.JobCallback callback, int total) {
        this.callback = callback;
        this.expected = total;
    }

    private void recordResult(boolean isSuccess) {
        count++;
        if (isSuccess) {
            successCount++;
        }

        if (isAllFinished()) {
            notifyCallback();
        }
    }

    @Override
    public void onComplete(boolean isSuccess) {
        recordResult(isSuccess);
    }

    private boolean isAllFinished() {
        // The test is >=, so with expected 3 the third call notifies the callback. Any fourth call
        // notifies it again.
        return count >= expected;
    }

    private boolean isAllSucceeded() {
        return successCount >= expected;
    }

    private void notifyCallback() {
        if (isAllSucceeded()) {
            Logger.debug("MultipleCmpJobListener", "All Jobs are succeeded");
            callback.onComplete(true);
        } else {
            callback.onComplete(false);
        }
    }
}
