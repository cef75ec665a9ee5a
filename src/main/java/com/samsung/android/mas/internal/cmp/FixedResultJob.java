package com.samsung.android.mas.internal.cmp;

/**
 * A decorator for CmpListener that overrides the result returned by the callback
 * with a fixed boolean result of `result`.
 */
public class FixedResultJob implements CmpListener, CmpListener.JobCallback {
    private final CmpListener wrappedJob;
    private final boolean result;
    JobCallback callback;

    public FixedResultJob(CmpListener wrappedJob, boolean result) {
        this.wrappedJob = wrappedJob;
        this.result = result;
    }

    @Override
    public void start(JobCallback callback) {
        // Kept so the wrapped job's completion can be relayed. If it is null, the completion is
        // dropped.
        this.callback = callback;
        wrappedJob.start(this);
    }

    /**
     * Intercepts the completion signal from the wrapped job and invokes the
     * final callback with the fixed result.
     */
    @Override
    public void onComplete(boolean successful) {
        JobCallback cmpCallback = callback;
        if (cmpCallback == null) {
            return;
        }
        // The wrapped job's own outcome is ignored, and the caller always gets the fixed value.
        cmpCallback.onComplete(result);
    }
}
