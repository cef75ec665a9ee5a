/*
 * Excludes type 1 as well as type 2 from sent tracking, so both types may repeat.
 */
package com.samsung.android.mas.internal.adevent;

public class ExtendedAdEventSentChecker extends AdEventSentChecker {
    @Override
    public boolean isExcludedType(int eventType) {
        if (super.isExcludedType(eventType)) {
            return true;
        }
        return eventType == 1;
    }
}
