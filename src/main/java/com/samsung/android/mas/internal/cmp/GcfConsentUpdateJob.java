/*
 * Reports a ConsentJob's outcome from dispatcher states. onStart reports failure, while onStop
 * clears the stored consent body and then reports success.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.utils.CodedValue;
import com.samsung.android.mas.utils.Logger;

public class GcfConsentUpdateJob extends ConsentJob {

    public GcfConsentUpdateJob(Context context, ConsentSource source, CmpConfig config) {
        super(context, source, config);
    }

    @Override
    public void onStart(CodedValue code) {
        Logger.debug("GcfConsentUpdateRequestJob", "update failed");
        listener.onComplete(false);
    }

    @Override
    public void onStop(CodedValue code) {
        // The body is cleared before success is reported, so it is already empty when the callback
        // runs.
        clearConsent();
        Logger.debug("GcfConsentUpdateRequestJob", "updated successfully");
        listener.onComplete(true);
    }
}
