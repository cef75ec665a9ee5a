/*
 * Receives the outcome of a service call: an error code with a message, or completion.
 */
package com.samsung.service.control;

public interface ServiceCallback {
    void onError(int code, String msg);

    void onComplete();
}
