/*
 * Consent checker using a DelegatingConsentSource for the configured language, with data-age and
 * config-version conditions.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.utils.Logger;

class GcfPopupChecker extends ConsentCheckerBase {
    public GcfPopupChecker(Context context, CmpConfig config) {
        this.config = new DelegatingConsentSource(context, config.languageCode);
        consentFlag = new NeverApplyCondition();
        statusChecker = new MissingDataCondition(this.config, config.updateInterval);
        reconsentRule = new VersionCondition(config.configVersion, this.config);
    }

    @Override
    public void onReconsentCheck() {
        // Resets stored consent only when some exists and one condition holds; with a consent time
        // of 0, nothing is reset.
        if (hasConfigUpdate() && (isFlagSet() || isStatusSet() || isReconsentRequired())) {
            Logger.debug("CmpPopupCheckerForGcf", "Need reconsent, resetConsentValue");
            config.reset();
        }
    }
}
