/*
 * Interprets the dispatcher result for consent update requests. onValueApplied, reached from
 * onStart, reports false. onValueReverted, reached from onStop, clears the stored payload and then
 * reports true.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.Result2;

public class GcfConsentUpdateRequestJob extends ConsentUpdateRequestJob {

    public GcfConsentUpdateRequestJob(Context context, ConsentStore consentStore,
                                      CmpConfig requestConfig) {
        super(context, consentStore, requestConfig);
    }

    @Override
    public void onValueApplied(Result2 result2) {
        MasLogger.logDebug("GcfConsentUpdateRequestJob", "update failed");
        callback.onResult(false);
    }

    @Override
    public void onValueReverted(Result2 result2) {
        // Clearing first means a repeated job finds an empty body and reports false without
        // resending.
        clearConsentPayload();
        MasLogger.logDebug("GcfConsentUpdateRequestJob", "updated successfully");
        callback.onResult(true);
    }
}
