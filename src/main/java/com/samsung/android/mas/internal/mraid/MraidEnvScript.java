/*
 * Builds a script tag that defines window.MRAID_ENV with the MRAID version and SDK identity.
 * MraidWebView places it ahead of the MRAID script and the ad markup, so the object already exists
 * when they run.
 */
package com.samsung.android.mas.internal.mraid;

import androidx.annotation.NonNull;

public class MraidEnvScript {

    @NonNull
    public static String getEnvScript() {
        return "<script>window.MRAID_ENV = {\n"
                + "    version: \"3.0\",\n"
                + "    sdk: \"SamsungMobileAdSdk\",\n"
                + "    sdkVersion: \"8.7.1\",\n"
                + "    appId: \"\",\n"
                + "    ifa: \"\",\n"
                + "    limitedAdTracking: \"\",\n"
                + "    coppa: \"\",\n"
                + "};</script>";
    }

}
