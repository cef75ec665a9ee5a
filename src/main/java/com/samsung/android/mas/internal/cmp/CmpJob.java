package com.samsung.android.mas.internal.cmp;

/**
 * Interface representing a CMP Job
 */
public interface CmpJob {

    /**
     * Execute the job and complete with a boolean result.
     */
    void execute(CmpJob.JobCallback callback);

    /**
     * Interface for listening to CMP Job result.
     */
    interface JobCallback {
        /**
         * Wrappers may pass their own fixed value instead of the job's outcome.
         */
        void onResult(boolean success);
    }
}
