/*
 * Picks the privacy backend base URL that both request helpers append their paths to. It returns
 * DEV_URL when DevSettingsManager reports an ad test device, and PROD_URL otherwise.
 */
package com.samsung.android.mas.internal.dns.privacybackend;

import android.content.Context;

import com.samsung.android.mas.utils.DevSettingsManager;
import com.samsung.android.mas.utils.Logger;

public class PrivacyBackendUrls {

    private static final String PROD_URL = "https://privacy-backend.samsungads.com";

    private static final String DEV_URL = "https://privacy-backend-preprod.samsungads.com";

    /**
     * A new DevSettingsManager is created and checked on every call, so nothing is cached between
     * requests.
     */
    public static String getBackendUrl(Context context) {
        if (new DevSettingsManager(context).isAdTestDevice()) {
            Logger.debug("ConnConst", "getPrivacyBackendServerURL, TestMode is enabled, using DEV URL");
            return DEV_URL;
        }

        return PROD_URL;
    }

}
