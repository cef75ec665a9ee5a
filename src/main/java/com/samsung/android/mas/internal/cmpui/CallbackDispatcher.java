/*
 * Holds an index and two untyped arguments so one class can serve as both a PendingAction and a
 * CmpJobQueue completion callback. run() casts the arguments to a fragment and a list, while
 * onComplete casts them to a config job and a listener. The constructor's arguments must therefore
 * match whichever entry point will be called.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.configuration.external.BooleanResultListener;

import java.util.List;

// Runs a VendorListFragment list action chosen by index, or forwards a
// completion result to the config job.
public final class CallbackDispatcher implements PendingAction, com.samsung.android.mas.internal.cmp.CmpJobQueue.CompletionCallback {
    /**
     * Only run() reads this: 0 selects purposes, and any other value selects features.
     */
    public final int index;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:  VendorListFragment.forwardUpdatePurposes((VendorListFragment) first, (List) second); break;
            default: VendorListFragment.forwardUpdateFeatures((VendorListFragment) first, (List) second); break;
        }
    }

    @Override
    public void onComplete(boolean isSuccess) {
        CmpSettingConfigJob.notifyConfigStatus((CmpSettingConfigJob) first, (BooleanResultListener) second, isSuccess);
    }
}
