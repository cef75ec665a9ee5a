/*
 * Reports the outcome of an asynchronous request: a typed result on success, or a failure with no
 * details.
 */
package com.samsung.android.mas.internal.dns;

public interface DnsCallback<T> {
    void onSuccess(T result);

    void onFailure();
}
