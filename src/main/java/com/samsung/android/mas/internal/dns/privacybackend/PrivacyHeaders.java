/*
 * Builds a new header map on each call with a JSON content type and, when an access key is
 * present, the access key id header.
 */
package com.samsung.android.mas.internal.dns.privacybackend;

import com.samsung.android.mas.utils.AccessKeyValidator;

import java.util.HashMap;
import java.util.Map;

public class PrivacyHeaders {

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        // The key is read twice, and a null key leaves the header out rather than sending an empty
        // value.
        if (AccessKeyValidator.getAccessKey() != null) {
            headers.put("X-Mas-Accesskeyid", AccessKeyValidator.getAccessKey());
        }
        headers.put("Content-Type", "application/json");

        return headers;
    }
}
