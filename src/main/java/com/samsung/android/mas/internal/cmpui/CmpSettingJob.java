/*
 * A ConsentGate whose config-existence check first runs its job group. Only after the group
 * finishes does it report, through the given callback, whether both context data and a locally
 * stored consent are present.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.ConsentGate;
import com.samsung.android.mas.internal.cmp.ConsentSource;
import com.samsung.android.mas.internal.cmp.JobGroup;
import com.samsung.android.mas.internal.configuration.external.ConfigExistenceCallback;
import com.samsung.android.mas.utils.Logger;

public class CmpSettingJob extends ConsentGate {
    public CmpSettingJob(JobGroup jobGroup, Context context, ConsentSource consentSource) {
        super(jobGroup, context, consentSource);
    }

    @Override
    public void checkConfigExistence(ConfigExistenceCallback configExistenceCallback) {

        // The answer waits until the job group calls back, so hasContextData and hasLocalConsent
        // are read after the jobs ran rather than when this method is called.
        jobGroup.runAndNotify(createConsentCallback(configExistenceCallback));
    }

    public JobGroup.ResultCallback createConsentCallback(final ConfigExistenceCallback configExistenceCallback) {
        return new JobGroup.ResultCallback() {
            private void applyConsentStatus(final ConfigExistenceCallback configExistenceCallback, final boolean applyOthersFlag) {
                boolean configExists = hasContextData();
                boolean consentExists = hasLocalConsent();
                Logger.debug("CmpSettingConfigJobAdapter",
                        "configExists: " + configExists + ", consentExists: " + consentExists);

                // The result is true only when both checks pass; if either is missing, the
                // callback gets false.
                configExistenceCallback.onConfigExistenceChecked(configExists && consentExists);
            }

            @Override
            public void onResultReady(boolean applyOthersFlag) {
                applyConsentStatus(configExistenceCallback, applyOthersFlag);
            }
        };
    }
}
