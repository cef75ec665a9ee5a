/*
 * Answers the two consent flags from RegionState and leaves every other method at its interface
 * default.
 */
package com.samsung.android.mas.internal.cmp;

import com.samsung.android.mas.utils.RegionState;

class FixedConsentSource implements ConsentSource {

    public FixedConsentSource() {
    }

    @Override
    public boolean isPersonalizedAllowed() {
        return RegionState.isEnabled();
    }

    @Override
    public boolean isThirdPartyAllowed() {
        return RegionState.isAgreed();
    }
}
