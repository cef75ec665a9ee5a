/*
 * Makes isDue depend only on whether the interval has passed, because isRequired always returns
 * true.
 */
package com.samsung.android.mas.internal.cmp;

class AlwaysDueCondition extends IntervalCondition {
    public AlwaysDueCondition(ConsentStore state, long intervalDays) {
        super(state, intervalDays);
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
