/*
 * Unit of work in a JobChain; each implementation must call onDone so that the chain can move on.
 */
package com.samsung.android.mas.internal.dns;

public interface Job {
    void run(JobState jobState, JobCallback jobCallback);

    interface JobCallback {
        void onDone();
    }
}
