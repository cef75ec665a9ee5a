package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.CmpJobFactory;
import com.samsung.android.mas.internal.cmp.ConsentStoreSelector;
import com.samsung.android.mas.internal.configuration.CmpConfigFactory;

public class GcfConsentHelper {

    /**
     * Consent is saved first, to the store chosen by config.languageCode, and only then are the jobs
     * for the PREFERENCE_CENTER_CONFIRM action run.
     */
    public static void applyGcfDefault(Context context, boolean tc, boolean v0) {
        CmpConfig config = CmpConfigFactory.create(context);
        ConsentStoreSelector.createConsentStore(context, config.languageCode)
                .saveConsent(tc, v0, config.vendorList);

        CmpJobFactory.createSimpleJobs(context, config,
                "PREFERENCE_CENTER_CONFIRM")
                .runAll(GcfConsentHelper::applyFlag);
    }

    public static void applyFlag(boolean tc) {
        ignoreFlag(tc);
    }

    private static void ignoreFlag(boolean tc) {
        // No-op
    }
}
