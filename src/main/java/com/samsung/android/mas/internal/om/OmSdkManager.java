/*
 * Activates the OMID SDK and caches the OM SDK JavaScript, read from the app assets, in a static
 * field shared by every session.
 */
package com.samsung.android.mas.internal.om;

import android.content.Context;

import com.iab.omid.library.samsung.Omid;
import com.samsung.android.mas.internal.utils.AssetReader;
import com.samsung.android.mas.utils.Logger;

public class OmSdkManager {

    private static String omSdkScript;

    public static String getScript() {
        // Returns an empty string when initialize has not run or the asset read gave null, so the
        // session context never receives null here.
        return omSdkScript != null ? omSdkScript : "";
    }

    private static void activate(Context context) {
        Logger.debug("OmService", "Activate OM SDK " + Omid.getVersion());
        Omid.activate(context);
    }

    private static void loadScript(Context context) {
        if (omSdkScript == null) {
            omSdkScript = AssetReader.readAsset(context, "omsdk-v1.js");
        }
    }

    public static void initialize(Context context) {
        activate(context);
        loadScript(context);
    }
}
