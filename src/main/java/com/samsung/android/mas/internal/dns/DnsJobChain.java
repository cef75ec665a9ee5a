/*
 * Runs a list of DnsJob steps in order, starting each one only after the previous one calls
 * onDone, and passes the shared DnsJobContext to a ChainCallback after the last. Cancelling stops
 * the chain before the next step and suppresses the final callback, though a job already running
 * is not interrupted.
 */
package com.samsung.android.mas.internal.dns;

import java.util.List;

public class DnsJobChain {

    private final List<DnsJob> jobs;
    private volatile boolean cancelled = false;

    public DnsJobChain(List<DnsJob> jobs) {
        // Rejecting an empty list means every run executes at least one job.
        if (jobs.isEmpty()) throw new IllegalArgumentException("jobs is empty");
        this.jobs = jobs;
    }

    public void run(ChainCallback callback) {
        run(new DnsJobContext(), callback);
    }

    public void run(DnsJobContext context, ChainCallback callback) {
        runFrom(context, 0, callback);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private void runFrom(final DnsJobContext context, final int index, final ChainCallback callback) {
        if (cancelled) return;

        if (index >= jobs.size()) {
            callback.onComplete(context);
            return;
        }

        final DnsJob job = jobs.get(index);
        job.execute(context, new DnsJob.JobCallback() {
            @Override
            public void onDone() {
                if (DnsJobChain.this.cancelled) return;
                runFrom(context, index + 1, callback);
            }
        });
    }

    public interface ChainCallback {
        void onComplete(DnsJobContext context);
    }
}
