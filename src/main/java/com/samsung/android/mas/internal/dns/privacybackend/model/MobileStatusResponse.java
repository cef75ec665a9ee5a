/*
 * Holds the status string parsed from the mobile status reply, which GetMobileStatusHelper passes
 * to its callback on success.
 */
package com.samsung.android.mas.internal.dns.privacybackend.model;

public class MobileStatusResponse {

    private String status;

    public String getStatus() {
        return status;
    }

}
