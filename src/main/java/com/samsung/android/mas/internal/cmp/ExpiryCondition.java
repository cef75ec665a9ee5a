/*
 * Base for conditions that become due only when a subclass check holds and the stored consent time
 * is older than a fixed period.
 */
package com.samsung.android.mas.internal.cmp;

abstract class ExpiryCondition {
    final ConsentSource store;
    final long periodMillis;

    /**
     * @param periodDays period in days
     */
    public ExpiryCondition(ConsentSource store, long periodDays) {
        this.store = store;
        // There are 86400000 ms in a day, so 30 days gives 2,592,000,000 ms.
        this.periodMillis = periodDays * 86400000L;
    }

    private boolean isExpired() {
        long nowMs = System.currentTimeMillis();
        long extendedExpiry = store.getConsentTime() + periodMillis;

        // The comparison is strict. Consent saved at T with a one-day period expires from
        // T+86400001 ms onward.
        return extendedExpiry < nowMs;
    }

    public abstract boolean checkCondition();

    /**
     * && short-circuits, so the consent time is read only when checkCondition passes.
     */
    public boolean isDue() {
        return checkCondition() && isExpired();
    }
}
