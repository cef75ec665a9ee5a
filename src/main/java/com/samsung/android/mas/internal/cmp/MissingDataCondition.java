/*
 * A condition that is due when the store has no consent or only incomplete consent, and the period
 * since the stored consent time has also passed.
 */
package com.samsung.android.mas.internal.cmp;

class MissingDataCondition extends ExpiryCondition {
    public MissingDataCondition(ConsentSource store, long periodDays) {
        super(store, periodDays);
    }

    private boolean hasMissingConsent() {
        // isConsentComplete is not called when nothing is stored.
        return !store.isConsentStored() || !store.isConsentComplete();
    }

    @Override
    public boolean checkCondition() {
        return hasMissingConsent();
    }
}
