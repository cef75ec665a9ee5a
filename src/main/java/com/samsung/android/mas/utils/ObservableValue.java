/*
 * Holds a Result2 value and notifies listeners when it is applied or reverted, with each listener
 * firing only once. addListener registers a wrapper in place of the caller's listener and maps the
 * listener to that wrapper. After notifying, each wrapper queues itself in pendingRemovals, and
 * applyValue or revertValue flush that queue after the loop, since removing during the for-each
 * would break the iteration.
 */
package com.samsung.android.mas.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObservableValue {

    private final List<ValueListener> listeners = new ArrayList<>();
    private final Map<ValueListener, ValueListener> wrappers = new HashMap<>();
    private Result2 value = new Result2<>();

    private List<ValueListener> pendingRemovals = new ArrayList<>();


    public static List getPendingRemovals(ObservableValue observableValue){
        return observableValue.pendingRemovals;
    }

    /**
     * Accepts either the caller's listener or its wrapper: a caller key removes its mapping
     * directly, while a wrapper, as passed by flushPendingRemovals, is found among the map's
     * values and that entry is removed.
     */
    public synchronized void removeListener(ValueListener listener) {
        ValueListener wrapper = wrappers.remove(listener);
        if (wrapper == null) {
            wrapper = listener;
            wrappers.values().remove(listener);
        }
        this.listeners.remove(wrapper);
    }

    private void requireNonNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Argument should not be null");
        }
    }

    public synchronized void addListener(final ValueListener listener) {
        requireNonNull(listener);
        // Adding the same listener again is ignored while its wrapper is still registered; once it
        // has fired, it can be added anew.
        if (!wrappers.containsKey(listener)) {

            // The wrapper schedules its own removal after it has been notified once
            listeners.add(new ValueListener() {
                @Override
                public void onValueApplied(Result2 result2) {
                    listener.onValueApplied(result2);
                    ObservableValue.getPendingRemovals(ObservableValue.this).add(this);
                }

                @Override
                public void onValueReverted(Result2 result2) {
                    listener.onValueReverted(result2);
                    ObservableValue.getPendingRemovals(ObservableValue.this).add(this);
                }
            });
            wrappers.put(listener, listeners.get(listeners.size() - 1));
        }
    }

    public synchronized void revertValue(Result2 value) {
        this.value = value;
        for (ValueListener listener : listeners) {
            listener.onValueReverted(value);
        }
        flushPendingRemovals();
    }


    public synchronized void applyValue(Result2 value) {
        this.value = value;
        for (ValueListener listener : listeners) {
            listener.onValueApplied(value);
        }
        flushPendingRemovals();
    }

    /**
     * Runs with the lock already held; Java monitors are reentrant, so removeListener can enter it
     * again.
     */
    private synchronized void flushPendingRemovals() {
        Iterator iterator = pendingRemovals.iterator();
        while (iterator.hasNext()) {
            removeListener((ValueListener) iterator.next());
        }
        pendingRemovals.clear();
    }
}
