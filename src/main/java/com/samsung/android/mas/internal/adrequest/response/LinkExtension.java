/*
 * Holds the privacy URL nested under a native ad's link.
 */
package com.samsung.android.mas.internal.adrequest.response;

public class LinkExtension {
    private String privacyUrl;

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
