package com.samsung.android.mas.internal.cmp;


import java.util.ArrayList;
import java.util.List;

/**
 * Holds jobs that are started first, result jobs whose outcomes are collected,
 * and listeners that are started once the result is known.
 */
public class JobGroup {
    /**
     * Started in list order with a null callback before any result job, so their outcomes are
     * never collected.
     */
    final List<CmpListener> jobs = new ArrayList<>();
    /**
     * How many there are when runAndNotify runs fixes how many completions the aggregate is built
     * for.
     */
    final List<CmpListener> resultJobs = new ArrayList<>();
    final List<CmpListener> listeners = new ArrayList<>();

    /**
     * Registers a listener that is started once the result is known.
     */
    public void addListener(CmpListener listener) {
        listeners.add(listener);
    }

    /**
     * Adds a job to the result jobs.
     */
    public void addResultJob(CmpListener job) {
        resultJobs.add(job);
    }

    /**
     * Starts the jobs, then runs the result jobs and notifies the callback with the result.
     */
    public void runAndNotify(ResultCallback resultCallback) {
        // Plain jobs are started first, so they begin before any result job.
        stopJobs();
        this.runAndNotify(createResult(resultCallback));
    }

    /**
     * Starts every job without a callback.
     */
    public void stopJobs() {
        for (CmpListener job : jobs) {
            job.start(null);
        }
    }

    /**
     * Notifies the callback with false at once if there are no result jobs, else starts them all.
     */
    public void runAndNotify(CmpListener.JobCallback callback) {
        // With no result jobs the outcome is false at once. Gated listeners are then disabled, and
        // the caller still hears back.
        if (resultJobs.isEmpty()) {
            callback.onComplete(false);
            return;
        }
        AggregateCallback result = createResult(callback);
        for (CmpListener job : resultJobs) {
            job.start(result);
        }
    }

    /**
     * Wraps the callback for the current number of result jobs.
     */
    public AggregateCallback createResult(CmpListener.JobCallback callback) {
        // The size is read now, so result jobs added later are not counted by this aggregate.
        return new AggregateCallback(callback, resultJobs.size());
    }

    /**
     * Returns a callback that passes its result on to {@link #dispatchResult}.
     */
    public CmpListener.JobCallback createResult(ResultCallback callback) {
        return success -> forwardResult(callback, success);
    }

    /**
     * Passes the result to gated listeners, starts every listener, then invokes the callback.
     */
    public void dispatchResult(ResultCallback callback, boolean result) {
        for (CmpListener listener : listeners) {
            // The gate is set before start so the listener sees this run's result.
            if (listener instanceof GatedCmpListener) {
                ((GatedCmpListener) listener).setEnabled(result);
            }
            listener.start(null);
        }
        // The caller is told only after every listener has been started.
        callback.onResult(result);
    }

    private void forwardResult(ResultCallback callback, boolean result) {
        dispatchResult(callback, result);
    }

    /**
     * Adds a job that is started before the result jobs.
     */
    public void addJob(CmpListener job) {
        jobs.add(job);
    }

    /**
     * Callback interface for result completion.
     */
    public interface ResultCallback {
        void onResult(boolean result);
    }
}
