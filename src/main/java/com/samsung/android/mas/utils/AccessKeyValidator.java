package com.samsung.android.mas.utils;

import android.text.TextUtils;

/**
 * Holds the access key id given at initialization. An empty id is refused, so getAccessKey stays
 * null and ad requests fail with 103 (SDK not initialized).
 */
public final class AccessKeyValidator {
    private static volatile String accessKey;

    private AccessKeyValidator() {
    }

    public static void validate(String accessKeyId) {
        if (TextUtils.isEmpty(accessKeyId)) {
            MasLogger.logError("AccessKeyValidator", "invalid access key id");
            return;
        }
        accessKey = accessKeyId;
    }

    public static String getAccessKey() {
        return accessKey;
    }
}
