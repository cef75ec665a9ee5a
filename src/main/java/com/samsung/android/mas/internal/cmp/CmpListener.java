/*
 * Defines a startable job and the callback that reports its success.
 */
package com.samsung.android.mas.internal.cmp;

public interface CmpListener {
    void start(JobCallback listener);

    interface JobCallback {
        void onComplete(boolean isSuccess);
    }
}
