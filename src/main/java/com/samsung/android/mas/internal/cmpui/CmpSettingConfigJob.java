/*
 * Runs every job in the inherited queue, then tells a BooleanResultListener whether consent data
 * is present and valid. deliver builds a completion callback that goes through the static
 * notifyConfigStatus to reportConfigStatus on this same job.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpJobQueue;
import com.samsung.android.mas.internal.cmp.ConsentConditionJob;
import com.samsung.android.mas.internal.cmp.ConsentStore;
import com.samsung.android.mas.internal.configuration.external.BooleanResultListener;
import com.samsung.android.mas.utils.MasLogger;

public class CmpSettingConfigJob extends ConsentConditionJob {
    public CmpSettingConfigJob(CmpJobQueue jobQueue, Context context,
                               ConsentStore consentStore) {
        super(jobQueue, context, consentStore);
    }

    @Override
    public void deliver(BooleanResultListener booleanResultListener) {
        CmpJobQueue.CompletionCallback callback = createLoadCallback(booleanResultListener);
        queue.runAll(callback);
    }

    public CmpJobQueue.CompletionCallback createLoadCallback(final BooleanResultListener listener) {
        // The lambda captures this job, so the checks in reportConfigStatus run on the same
        // instance once the queue reports completion.
        return allLoaded -> notifyConfigStatus(this, listener, allLoaded);
    }

    private void reportConfigStatus(BooleanResultListener booleanResultListener, boolean allLoaded) {
        boolean configExists = isConsentDataPresent();
        boolean consentExists = isConsentValid();

        MasLogger.logDebug("CmpSettingConfigJobAdapter", "configExists: "
                + configExists + ", consentExists: " + consentExists);

        // True only when both checks pass; for example, data present but consent invalid gives
        // false.
        booleanResultListener.onResult(configExists && consentExists);
    }

    public static void notifyConfigStatus(
            final CmpSettingConfigJob job,
            final BooleanResultListener listener,
            final boolean allLoaded) {
        job.reportConfigStatus(listener, allLoaded);
    }
}
