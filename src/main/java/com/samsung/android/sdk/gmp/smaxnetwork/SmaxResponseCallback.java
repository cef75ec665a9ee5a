/*
 * Receives request outcomes; every shown caller passes null as reserved.
 */
package com.samsung.android.sdk.gmp.smaxnetwork;

public interface SmaxResponseCallback {
    void onResponse(SmaxResponseData data, Object reserved);
}
