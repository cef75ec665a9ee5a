/*
 * Picks the server base URL in a fixed order of precedence. A local address is used when the mock
 * SSL context is enabled. Otherwise, when the skip-consent dev setting is on, a stored override is
 * used, or the dev server if there is none. In all other cases the production server is used.
 */
package com.samsung.android.mas.server;

import android.content.Context;

import com.samsung.android.mas.testhelper.MockSslContext;
import com.samsung.android.mas.utils.DevSettingsManager;
import com.samsung.android.mas.utils.Logger;

public final class ServerUrlProvider {
    public static String getServerUrl(Context context) {
        if (MockSslContext.isMockEnabled()) {
            return "https://127.0.0.1:2018";
        }
        DevSettingsManager settingsMgr = new DevSettingsManager(context);
        if (settingsMgr.isSkipConsent()) {
            // Here the stored token serves as the override URL; when it is null the dev server is
            // used.
            String testUrl = settingsMgr.getStoredToken();
            if (testUrl != null) {
                Logger.debug("ConnConst", "getServerUrl, TestMode is enabled, using test mode url " + testUrl);
                return testUrl;
            }
            Logger.debug("ConnConst", "getServerUrl, TestMode is enabled, using DEV URL");
            return "https://api-dev.example";
        }
        return "https://api-prd.example";
    }
}
