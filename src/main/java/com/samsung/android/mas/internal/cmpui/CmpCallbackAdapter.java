/*
 * Adapts one object to three callback interfaces, so a single instance can serve as a fragment
 * result listener, a job-queue completion callback and a TCF consent callback. kind and target are
 * fixed at construction. Each callback casts target to the type it needs, so a target of any other
 * type throws ClassCastException.
 */
package com.samsung.android.mas.internal.cmpui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.samsung.android.mas.internal.cmp.CmpJobQueue;

public final class CmpCallbackAdapter implements CmpJobQueue.CompletionCallback, FragmentResultListener,
        TcfInteractionHandler.ConsentCallback {
    public final int kind;
    public final Object target;

    public CmpCallbackAdapter(final Object payload, final int k) {
        this.kind = k;
        this.target = payload;
    }

    @Override
    public void onFragmentResult(final String requestKey, final Bundle result) {
        // Kind 1 routes to a PreferenceCenterFragment and every other value to a
        // VendorListFragment; onComplete and forwardResult ignore kind.
        switch (kind) {
            case 1:
                ((PreferenceCenterFragment) target).onFragmentResult(requestKey, result);
                break;
            default:
                ((VendorListFragment) target).onFragmentResult(requestKey, result);
                break;
        }
    }

    @Override
    public void onComplete() {
        CmpBannerDialogFragment.invokeClearListener((CmpBannerDialogFragment) target);
    }

    @Override
    public void forwardResult(final boolean result) {
        TcfInteractionHandler.reportConsentUpdate((TcfInteractionHandler.ConsentCallback) target, result);
    }
}
