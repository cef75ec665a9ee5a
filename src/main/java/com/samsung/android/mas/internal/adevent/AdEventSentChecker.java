/*
 * Tracks which event types an ad has already sent so AdEventManager can drop repeats. It starts
 * with EventNames.ignoredEventIds already counted as sent, and it forgets a type when a failed
 * request signals onStart with it.
 */
package com.samsung.android.mas.internal.adevent;

import com.samsung.android.mas.internal.constant.EventNames;
import com.samsung.android.mas.utils.CodedValue;
import com.samsung.android.mas.utils.CollectionUtils;
import com.samsung.android.mas.utils.StateListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdEventSentChecker implements StateListener {

    private static final List<Integer> defaultEventTypes = CollectionUtils.toIntegerList(EventNames.ignoredEventIds);
    /**
     * Each instance copies the shared default list into its own set.
     */
    private final Set<Integer> sentEvents = new HashSet<>(defaultEventTypes);

    public void markSent(int eventType) {
        // Excluded types are never recorded, so they can be sent again and again; here the only
        // excluded type is 2.
        if (isExcludedType(eventType)) {
            return;
        }
        sentEvents.add(eventType);
    }

    public boolean isExcludedType(int eventType) {
        return eventType == 2;
    }

    private void removeSent(int eventType) {
        sentEvents.remove(eventType);
    }

    public boolean isSent(int eventType) {
        return sentEvents.contains(eventType);
    }

    @Override
    public void onStop(CodedValue result) {
        // Do nothing
    }

    @Override
    public void onStart(CodedValue result) {
        removeSent((Integer) result.value);
    }
}
