/*
 * Link object of a native response: landing URL, click trackers and an optional privacy URL inside
 * its ext part.
 */
package com.samsung.android.mas.internal.response;

import com.samsung.android.mas.internal.util.Logger;

class LinkResponse {
    private static final String TAG = "LinkResponse";
    private String url;
    private String fallback;
    private String[] clicktrackers;
    private PrivacyInfo ext;

    String getUrl() {
        if (url != null) {
            return url;
        }

        Logger.debug(TAG, "Invalid url");
        return null;
    }

    String[] getClickTrackers() {
        return clicktrackers;
    }

    String getPrivacyUrl() {
        // A missing ext gives null for the privacy URL instead of failing.
        return ext == null ? null : ext.getPrivacyUrl();
    }
}
