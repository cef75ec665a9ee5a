/*
 * A single Runnable whose taskId picks the work done in run. Id 0 clears DnsSettingLauncher's
 * launch guard, and id 3 posts a ContinuationHolder to each element of a shared collection while
 * holding that collection's lock. Ids 1, 2 and 4 return without posting or releasing anything, and
 * ids 5, 6 and every other id end the process with System.exit(0). The ResultCallback constructor
 * fixes the id at 4.
 */
package com.samsung.android.mas.internal.dns.ui;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import m2.ContinuationHolder;

import y5.ResultCallback;

public final class DelayedTaskRunnable implements Runnable {

    public final int taskId;

    public DelayedTaskRunnable(int type) {
        this.taskId = type;
    }

    public DelayedTaskRunnable(ResultCallback callback) {
        this.taskId = 4;
    }

    private final void noOp() {}

    private final void receiverNoOp() {}

    // Shared runnable; the task id selects which task runs.
    @Override
    public final void run() {
        int index = 0;
        switch (taskId) {
            case 0:
                DnsSettingLauncher.release();
                return;
            case 1:
                break;
            case 2:
                {
                    int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                    break;
                }
            case 3:
                {
                    androidx.collection.c_2 views = androidx.compose.ui.platform.c_2.i1_3;
                    // The count and the array are both read inside the lock, so the loop sees one
                    // consistent snapshot of the collection.
                    synchronized (views) {
                        Object[] items = views.a;
                        int size = views.b;
                        for (; index < size; index++) {
                            androidx.compose.ui.platform.c_2 view = (androidx.compose.ui.platform.c_2) items[index];
                            view.post(new ContinuationHolder(view, 2));
                        }
                    }
                    return;
                }
            case 4:
                return;
            case 5:
                System.exit(0);
                // The throw ends the branch without falling through, and it runs only if
                // System.exit returns.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 6:
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            default:
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
