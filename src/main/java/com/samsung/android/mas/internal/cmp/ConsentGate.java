/*
 * Abstract base for config-ready callbacks that gives subclasses a job queue and two presence
 * checks, each treating a stored time of zero as absent.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.external.ConfigReadyCallback;

/**
 * Base for config-ready callbacks that can check the stored configuration time and consent time.
 */
public abstract class ConsentGate implements ConfigReadyCallback {
    private final Context context;
    private final ConsentSource consentSource;
    protected final CmpJobQueue jobGroup;

    public ConsentGate(CmpJobQueue jobGroup, Context context, ConsentSource consentSource) {
        this.jobGroup = jobGroup;
        this.context = context;
        this.consentSource = consentSource;
    }

    /**
     * True once a configuration update time other than zero has been stored.
     */
    public boolean hasContextData() {
        return CmpConfigPreferences.getConfigUpdateTime(context) != 0;
    }

    /**
     * True when the consent source reports a consent time other than zero.
     */
    public boolean hasLocalConsent() {
        return consentSource.getConsentTime() != 0;
    }
}
