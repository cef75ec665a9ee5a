/*
 * Receives one asynchronous result of type T, or an error code on failure.
 */
package com.samsung.android.game.common.network;

public interface NetworkDataCallback<T> {
    void onSuccess(T data);
    void onFail(String errorCode);
}
