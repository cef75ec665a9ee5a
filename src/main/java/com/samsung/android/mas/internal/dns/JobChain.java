/*
 * Runs a fixed list of jobs one after another, passing the same JobState to each. The next job
 * starts only when the current one calls onDone, and after the last job the chain callback
 * receives that state.
 */
package com.samsung.android.mas.internal.dns;

import java.util.List;

public class JobChain {
    private final List<Job> jobs;
    private volatile boolean cancelled = false;

    public interface ChainCallback {
        void onComplete(JobState jobState);
    }

    public JobChain(List<Job> jobs) {
        // Stores the caller's list itself, not a copy.
        if(jobs.isEmpty()) {
            throw new IllegalArgumentException("jobs is empty");
        }
        this.jobs = jobs;
    }

    public void start(ChainCallback onComplete) {
        JobState initJob = new JobState();
        startWith(initJob, onComplete);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void startWith(JobState initJob, ChainCallback onComplete) {
        runJob(initJob, 0, onComplete);
    }

    private void runJob(final JobState jobState, final int index, final ChainCallback onComplete) {
        // Cancelling only stops the chain from advancing: a job already running goes on, and
        // onComplete is not called afterwards.
        if(cancelled) return;
        // Example with three jobs: indices 0, 1 and 2 run, then index 3 triggers onComplete.
        if(index >= jobs.size()) {
            onComplete.onComplete(jobState);
            return;
        }
        jobs.get(index).run(jobState, new Job.JobCallback() {
            @Override
            public void onDone() {
                // When jobs call onDone synchronously, each next job runs deeper on the same call
                // stack.
                if(isChainCancelled(JobChain.this)) {
                    return;
                }
                runJobAt(JobChain.this, jobState, index+1, onComplete);
            }
        });
    }

    public static void runJobAt(JobChain jobChain, JobState jobState, int index, ChainCallback onComplete) {
        jobChain.runJob(jobState, index, onComplete);
    }

    public static boolean isChainCancelled(JobChain jobChain) {
        return jobChain.cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
