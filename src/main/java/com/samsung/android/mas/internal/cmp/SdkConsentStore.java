/*
 * Reports the two consent flags straight from RegionConfig; every other call, saves included, uses
 * the ConsentStore defaults.
 */
package com.samsung.android.mas.internal.cmp;

import com.samsung.android.mas.utils.RegionConfig;

class SdkConsentStore implements ConsentStore {

    public SdkConsentStore() {
    }

    @Override
    public boolean isThirdPartyConsented() {
        return RegionConfig.isExtraFlag();
    }

    @Override
    public boolean isPersonalizedConsented() {
        return RegionConfig.isEnabledFlag();
    }
}
