/*
 * Base class for checks on when to ask for consent again. isDue needs both the subclass's
 * isRequired and an elapsed interval. The interval is measured from the store's consent time.
 */
package com.samsung.android.mas.internal.cmp;

abstract class IntervalCondition {
    final ConsentStore state;
    final long intervalMillis;

    public IntervalCondition(ConsentStore state, long intervalDays) {
        this.state = state;
        // A day is 86,400,000 ms, so 7 days gives 604,800,000 ms.
        this.intervalMillis = intervalDays * 86400000L;
    }

    public boolean isDue() {
        return isRequired() && isExpired();
    }

    public abstract boolean isRequired();

    private boolean isExpired() {
        long now = System.currentTimeMillis();
        // The comparison is strict, so a consent time plus the interval that equals now exactly
        // does not count as expired.
        return state.getConsentTime() + intervalMillis < now;
    }
}
