package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.CmpJobFactory;
import com.samsung.android.mas.internal.cmp.ConsentStoreSelector;
import com.samsung.android.mas.internal.configuration.CmpConfigLoader;

public class GcfConsentHelper {

    /**
     * Consent is saved first, to the store chosen by config.storeType, and only then are the jobs
     * for the PREFERENCE_CENTER_CONFIRM action run.
     */
    public static void applyGcfDefault(Context context, boolean tc, boolean v0) {
        CmpConfig config = CmpConfigLoader.getCmpConfig(context);
        ConsentStoreSelector.createConsentStore(context, config.storeType)
                .saveConsent(tc, v0, config.consentOptions);

        CmpJobFactory.createCmpJobsForAction(context, config,
                "PREFERENCE_CENTER_CONFIRM")
                .execute(new CallbackAdapter(2));
    }

    public static void applyFlag(boolean tc) {
        ignoreFlag(tc);
    }

    private static void ignoreFlag(boolean tc) {
        // No-op
    }
}
