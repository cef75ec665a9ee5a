/*
 * Checked exception for the video cache whose message always ends with a fixed version suffix
 * appended to the caller's text.
 */
package com.samsung.android.mas.internal.videocache.model;

public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message + ". Version: 8.5.3");
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message + ". Version: 8.5.3", cause);
    }
}
