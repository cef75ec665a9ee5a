package com.samsung.android.sdk.mobileservice.common.exception;

/** Stand-in (see SeMobileServiceSession): thrown by an API call the session can't serve. */
public class NotSupportedApiException extends Exception {
    public NotSupportedApiException(String message) {
        super(message);
    }
}
