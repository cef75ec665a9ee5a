/*
 * Result callback; onStart is an optional no-op, and onResult must be implemented.
 */
package com.samsung.android.mas.utils;

public interface Callback<T> {

    default void onStart() {

    }

    void onResult(T result);
}
