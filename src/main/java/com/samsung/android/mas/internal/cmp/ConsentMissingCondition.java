/*
 * Reports a check as due once the interval has passed, but only if personalized or third-party
 * consent is missing.
 */
package com.samsung.android.mas.internal.cmp;

class ConsentMissingCondition extends IntervalCondition {
    public ConsentMissingCondition(ConsentStore state, long intervalDays) {
        super(state, intervalDays);
    }

    @Override
    public boolean isRequired() {
        return isConsentIncomplete();
    }

    private boolean isConsentIncomplete() {
        return !state.isPersonalizedConsented() || !state.isThirdPartyConsented();
    }
}
