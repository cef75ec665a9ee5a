/*
 * Error body of a failed privacy call. getCode never returns null and gives an empty string
 * instead, while getError may return null.
 */
package com.samsung.android.mas.internal.dns.privacybackend.model;

public class PrivacyErrorResponse {

    private String code;
    private String error;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getError() {
        return error;
    }
}
