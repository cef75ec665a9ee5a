/*
 * Picks the CMS base address on every call: the dev host when DevSettingsManager reports an ad
 * test device, otherwise production. The request classes append their endpoint paths to it.
 */
package com.samsung.android.mas.internal.dns.cms;

import android.content.Context;

import com.samsung.android.mas.utils.DevSettingsManager;
import com.samsung.android.mas.utils.Logger;

public class CmsUrls {

    public static String getCmsServerUrl(Context context) {
        boolean useDevUrlForDns = new DevSettingsManager(context).isAdTestDevice();
        if (useDevUrlForDns) {
            Logger.debug(LOG_TAG, "getCMSServerURL, TestMode is enabled, using DEV URL");
            return CMS_DEV_URL;
        }
        return CMS_PROD_URL;
    }

    private static final String CMS_PROD_URL = "https://api.cms.example";
    private static final String CMS_DEV_URL = "https://dev.cms.example";

    private static final String LOG_TAG = "CMSConnConst";
}
