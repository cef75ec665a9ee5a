/*
 * Link element of a native ad: a landing URL, a list of click trackers and an optional extension
 * carrying the privacy URL. Getters pass the stored values through, and getUrl only logs a debug
 * line when the URL is absent.
 */
package com.samsung.android.mas.internal.adrequest.response;

import com.samsung.android.mas.utils.Logger;

import java.util.List;

class LinkResponse {
    private static final String TAG = "LinkResponse";
    private String url;
    private String fallback;
    private List<String> clicktrackers;
    private LinkExtension ext;

    public LinkResponse() {
    }

    public List<String> getClickTrackers() {
        return clicktrackers;
    }

    public String getPrivacyUrl() {
        // With no extension there is no privacy URL, so null is returned rather than dereferencing
        // ext.
        if (ext == null) {
            return null;
        }

        return ext.getPrivacyUrl();
    }

    public String getUrl() {
        if (url == null) {
            Logger.debug(TAG, "Invalid url");
        }

        return url;
    }
}
