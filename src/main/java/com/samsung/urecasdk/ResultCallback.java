/*
 * Receives the outcome of an HttpRequestTask on the main thread.
 */
package com.samsung.urecasdk;

public interface ResultCallback {
    void onSuccess(String response);
    void onFailure(String err);
}
