package com.samsung.android.sdk.mobileservice.common.exception;

/** Stand-in (see SeMobileServiceSession): thrown by an API call the session can't serve. */
public class NotAuthorizedException extends Exception {
    public NotAuthorizedException(String message) {
        super(message);
    }
}
