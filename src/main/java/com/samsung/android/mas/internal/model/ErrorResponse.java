/*
 * Exposes an error code and message; the class has no setters or constructor that fill them.
 */
package com.samsung.android.mas.internal.model;

public class ErrorResponse {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
