package com.samsung.android.sdk.mobileservice.common.exception;

/** Stand-in (see SeMobileServiceSession): thrown by an API call the session can't serve. */
public class NotConnectedException extends Exception {
    public NotConnectedException(String message) {
        super(message);
    }
}
