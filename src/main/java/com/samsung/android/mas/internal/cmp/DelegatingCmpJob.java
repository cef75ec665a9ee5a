/*
 * Runs a wrapped job and reports a fixed result to the caller in place of the wrapped job's own
 * result.
 */
package com.samsung.android.mas.internal.cmp;

public class DelegatingCmpJob implements CmpJob, CmpJob.JobCallback {
    private final CmpJob delegate;
    private final boolean value;
    CmpJob.JobCallback callback;

    public DelegatingCmpJob(CmpJob delegate, boolean value) {
        this.delegate = delegate;
        this.value = value;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        this.callback = callback;
        delegate.execute(this);
    }

    @Override
    public void onResult(boolean success) {
        // With a null callback the delegate still runs, but nothing is reported.
        if (callback == null) {
            return;
        }
        callback.onResult(value);
    }
}
