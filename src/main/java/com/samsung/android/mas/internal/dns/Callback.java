/*
 * Generic result callback: onSuccess carries the produced item, and onFailure carries no detail.
 */
package com.samsung.android.mas.internal.dns;

public interface Callback<T> {
    void onSuccess(T item);
    void onFailure();
}
