/*
 * Decides whether the EU consent job reports true. It reports false when CMP is enabled for the
 * config's language code. It reports true when the loader already holds purpose consent. Otherwise
 * it reports true only if the banner preference is set and the language has changed.
 */
package com.samsung.android.mas.internal.configuration;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.cmp.CmpSupport;
import com.samsung.android.mas.internal.cmp.LanguageAwareJob;

public class EuConsentJob extends LanguageAwareJob {

    public EuConsentJob(Context context, CmpConfig config) {
        super(context, config);
    }


    private boolean isConsentStored() {
        return isCountrySupported() && isLanguageChanged();
    }

    @Override
    public boolean run() {
        // The skip test comes first, so existing purpose consent never overrides it.
        if (isSkipped()) return false;
        if (isEuConsentEnabled()) return true;

        return isConsentStored();
    }

    public boolean isEuConsentEnabled() {
        return AdConfigLoader.getInstance().hasPurposeConsent();
    }

    public boolean isSkipped() {
        return CmpSupport.isEnabledFor(context,config.languageCode);
    }

    public boolean isCountrySupported() {
        return CmpConfigPreferences.isShowBanner(context);
      }
}
