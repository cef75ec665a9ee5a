/*
 * Decides whether the GCF consent job reports true. It reports true when the loader already holds
 * vendor consent. Otherwise it reports true only if the banner preference is set and the language
 * has changed.
 */
package com.samsung.android.mas.internal.configuration;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.cmp.LanguageAwareJob;

public class GcfConsentJob extends LanguageAwareJob {

    public GcfConsentJob(Context context, CmpConfig config) {
        super(context,config);
    }

    @Override
    public boolean run() {
        // Unlike EuConsentJob, there is no skip check, so vendor consent alone decides true.
        if (isGcfEnabled()) return true;
        return isGcfConsentStored();
    }

    public boolean isGcfConsentStored() {
        return isSupportedByRemote() && isLanguageChanged();
    }

    public boolean isGcfEnabled() {
        return AdConfigLoader.getInstance().hasVendorConsent();
    }

    public boolean isSupportedByRemote() {
        return CmpConfigPreferences.isShowBanner(context);
    }
}
