package com.samsung.android.mas.internal.response;

/**
 * Read-only error code and message, filled from a deserialized response.
 */
public class ErrorInfo {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
