/*
 * Base for config-result listeners that decide, from stored timestamps, whether consent data
 * exists and is usable, with the job queue kept for subclasses.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.external.ConfigResultListener;

public abstract class ConsentConditionJob implements ConfigResultListener {
    private final Context context;
    protected final CmpJobQueue queue;
    private final ConsentStore consentStore;

    public ConsentConditionJob(CmpJobQueue queue, Context context, ConsentStore consentStore) {
        this.queue = queue;
        this.context = context;
        this.consentStore = consentStore;
    }

    public boolean isConsentDataPresent() {
        // A config update time of 0 is read as no consent data having been stored yet.
        long useCmp = CmpConfigPreferences.getConfigUpdateTime(context);
        return useCmp != 0;
    }

    public boolean isConsentValid() {
        // Only a positive consent time counts; 0 or a negative value makes the consent invalid.
        long purposeTime = consentStore.getConsentTime();
        return purposeTime > 0;
    }
}
