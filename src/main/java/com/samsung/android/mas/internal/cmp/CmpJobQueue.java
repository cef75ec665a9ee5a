/*
 * Runs CMP jobs in three phases held in separate lists. runAll first executes every last job with
 * a null callback, then starts all regular jobs under one MultipleJobListener. When that listener
 * reports, complete sets the enabled state of each ToggleableJob among the toggle jobs, executes
 * every toggle job, and passes the same result on to the caller's callback.
 */
package com.samsung.android.mas.internal.cmp;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CmpJobQueue {
    public interface CompletionCallback {
        void onComplete(boolean success);
    }

    final List<CmpJob> lastJobs = new ArrayList<>();
    final List<CmpJob> jobs = new ArrayList<>();
    final List<CmpJob> toggleJobs = new ArrayList<>();

    public void addToggleJob(CmpJob job) {
        toggleJobs.add(job);
    }

    public void addJob(CmpJob job) {
        jobs.add(job);
    }

    public void runAll(CompletionCallback callback) {
        // Last jobs get no callback, so they must finish their work inside execute; the regular
        // jobs start only after each execute call has returned.
        executeLastJobs();

        CmpJob.JobCallback completion = wrapCompletion(callback);
        runJobs(completion);
    }

    public void executeLastJobs() {
        for (CmpJob job : lastJobs) {
            job.execute(null);
        }
    }

    public void runJobs(CmpJob.JobCallback callback) {
        // With no regular jobs the listener could never reach its count, so the result is reported
        // directly as false, which still runs complete through the wrapped callback.
        if (jobs.isEmpty()) {
            // no jobs available
            callback.onResult(false);
            return;
        }

        MultipleJobListener listener = createListener(callback);
        for (CmpJob job : jobs) {
            job.execute(listener);
        }
    }

    public MultipleJobListener createListener(CmpJob.JobCallback callback) {
        return new MultipleJobListener(callback, jobs.size());
    }

    @NonNull
    public CmpJob.JobCallback wrapCompletion(CompletionCallback callback) {
        return success -> complete(callback, success);
    }

    public void complete(CompletionCallback callback, boolean success) {
        for (CmpJob job : toggleJobs) {
            // A toggle job that is not a ToggleableJob keeps no enabled state and is executed
            // whatever the result was.
            if (job instanceof ToggleableJob) {
                ((ToggleableJob) job).setEnabled(success);
            }
            job.execute(null);
        }

        callback.onComplete(success);
    }

    public void addLastJob(CmpJob job) {
        lastJobs.add(job);
    }
}
