/*
 * Receives a GmpResponseData result together with an untyped companion object.
 */
package com.samsung.android.sdk.gmp.network;

public interface GmpResponseCallback {

    void onResponse(GmpResponseData response, Object object);
}
