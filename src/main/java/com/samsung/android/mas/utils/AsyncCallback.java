/*
 * Receives an asynchronous result; onFinished is an optional hook that does nothing by default.
 */
package com.samsung.android.mas.utils;

public interface AsyncCallback<T> {
    void onSuccess(T result);

    default void onFinished() { }
}
