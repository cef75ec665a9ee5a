/*
 * Saves the consent choice made in the preference center, then runs the basic consent jobs tagged
 * PREFERENCE_CENTER_CONFIRM and discards their result through ignore.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.ConsentJobFactory;
import com.samsung.android.mas.internal.cmp.ConsentSourceSelector;
import com.samsung.android.mas.internal.cmp.JobGroup;
import com.samsung.android.mas.internal.configuration.CmpConfigFactory;

public class PreferenceCenterLauncher {
    private static void ignore(final boolean state) {
    }

    public static void showPreferenceCenter(Context context, boolean ignoredBasicConsent, boolean ignoredLegInt) {
        CmpConfig conf = CmpConfigFactory.create(context);
        // The consent store is picked by the config's language code, and the two flags are saved
        // together with the config's vendor list before the job group is created and run.
        ConsentSourceSelector.select(context, conf.languageCode)
                .saveConsent(ignoredBasicConsent, ignoredLegInt, conf.vendorList);
        JobGroup consentJobGroup = ConsentJobFactory.createBasicJobs(context, conf, "PREFERENCE_CENTER_CONFIRM");
        consentJobGroup.runAndNotify((JobGroup.ResultCallback) PreferenceCenterLauncher::ignore);
    }
}
