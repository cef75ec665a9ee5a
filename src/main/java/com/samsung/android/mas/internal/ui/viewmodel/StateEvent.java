package com.samsung.android.mas.internal.ui.viewmodel;

/**
 * One state change that AdViewModel posts to its activity.
 */
public class StateEvent<T> {
    private final T value;

    public StateEvent(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
