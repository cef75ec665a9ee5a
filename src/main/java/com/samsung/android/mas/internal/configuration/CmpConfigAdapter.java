/*
 * Runs every queued consent job once the configuration is ready and then tells the caller whether
 * a configuration is available. createCallback wraps the caller's ConfigExistenceCallback in a
 * queue completion callback. When the jobs finish, checkConfigState reports availability.
 */
package com.samsung.android.mas.internal.configuration;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.ConsentGate;
import com.samsung.android.mas.internal.cmp.ConsentSource;
import com.samsung.android.mas.internal.cmp.CmpJobQueue;
import com.samsung.android.mas.internal.configuration.external.ConfigExistenceCallback;
import com.samsung.android.mas.utils.Logger;

public class CmpConfigAdapter extends ConsentGate {


    @Override
    public void onConfigReady(ConfigExistenceCallback callback) {
        jobGroup.runAll(createCallback(callback));
    }

    /**
     * Reports true if either context data or local consent exists. For example, no context data
     * but stored local consent still gives true.
     */
    private void checkConfigState(ConfigExistenceCallback callback, boolean hasConsent) {
        boolean hasContext = hasContextData();
        boolean hasLocalConsent = this.hasLocalConsent();
        Logger.debug("CmpConfigJobAdapter", "configExists: " + hasContext + ", consentExists: " + hasLocalConsent);
        callback.onConfigExistenceChecked(hasContext || hasLocalConsent);
    }

    public CmpConfigAdapter(CmpJobQueue jobGroup, Context context, ConsentSource consentSource) {
        super(jobGroup, context, consentSource);

    }

    public CmpJobQueue.CompletionCallback createCallback(final ConfigExistenceCallback callback) {
        return (result) -> CmpConfigAdapter.this.checkConfigState(callback, result);
    }
}
