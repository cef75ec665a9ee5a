package com.samsung.android.mas.ads;

/**
 * Thrown by loadAd when a request can not start; the message is the AdError text of the code.
 */
public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
