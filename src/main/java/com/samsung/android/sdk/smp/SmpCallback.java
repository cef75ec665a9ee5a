/*
 * Declares two callback shapes, one receiving a typed result and one receiving an error message.
 */
package com.samsung.android.sdk.smp;

public interface SmpCallback {
    interface Success<T> {
        void onSuccess(T result);
    }

    interface Error {
        void onError(String error);
    }
}
