/*
 * Holds a status and message from a privacy reply; only the message is read, when non-403 errors
 * are logged.
 */
package com.samsung.android.mas.internal.dns.privacybackend.model;

public class PrivacyResponse {

    private String status;
    private String message;

    public String getMessage() {
        return message;
    }
}
