/*
 * Builds the common header map sent with server requests from device, region, network and SIM
 * information; each call returns a new HashMap, so callers can add to it.
 */
package com.samsung.android.mas.server;

import android.content.Context;

import com.samsung.android.mas.utils.AccessKeyValidator;
import com.samsung.android.mas.utils.ConnectivityInfo;
import com.samsung.android.mas.utils.DeviceInfo;
import com.samsung.android.mas.utils.RegionState;
import com.samsung.android.mas.utils.TelephonyInfo;

import java.util.HashMap;
import java.util.Map;

public final class RequestHeaders {
    /**
     * Fixed feature flags, each sent as the string "1".
     */
    private final static String tcfSupport = String.valueOf(1);
    private final static String gcfSupport = String.valueOf(1);
    private final static String kgcfSupport = String.valueOf(1);
    private final static String sspFeatures = String.valueOf(1);

    /**
     * Creates a set of header properties with the given context
     *
     * @param context Context of the application
     * @return the request headers
     */
    public static Map<String, String> buildHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Encoding", "gzip");
        // The access key and country code are added only when known, while the other device values
        // are put even if they come back null.
        if (AccessKeyValidator.getAccessKey() != null) {
            headers.put("x-mas-accesskeyid",
                AccessKeyValidator.getAccessKey());
        }
        headers.put("x-mas-csc", DeviceInfo.getRegionCode(context));
        headers.put("x-mas-network-mcc-mnc", DeviceInfo.getNetworkMcc(context));
        headers.put("x-mas-tcf-support", tcfSupport);
        headers.put("x-mas-gcf-support", gcfSupport);
        headers.put("x-mas-kgcf-support", kgcfSupport);
        headers.put("x-mas-sdk-ssp-features", sspFeatures);
        final String country = RegionState.getCountryCode();
        if (country != null) {
            headers.put("x-mas-country-code", country);
        }
        TelephonyInfo connInfo = new ConnectivityInfo(context);
        headers.put("x-mas-mcc-mnc", connInfo.getSimOperator());
        // Roaming is sent as "true" or "false".
        headers.put("x-mas-isroaming", String.valueOf(connInfo.isNetworkRoaming()));
        // Matches the value getSdkVersion gives the web page.
        headers.put("x-mas-sdkversion", "8.5.3");
        return headers;
    }
}
