/*
 * Holds the privacy policy URL taken from a link's ext object.
 */
package com.samsung.android.mas.internal.response;

public class PrivacyInfo {
    private String privacyUrl;

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
