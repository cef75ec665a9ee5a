/*
 * Builds the request headers the CMS request classes send, combining the token and client ID from
 * DnsConfigState with package, device, OS and timing values.
 */
package com.samsung.android.mas.internal.dns.cms;

import android.content.Context;
import android.os.Build;

import com.samsung.android.mas.internal.dns.DeviceInfo2;
import com.samsung.android.mas.internal.dns.DnsConfigState;
import com.samsung.android.mas.internal.utils.PackageUtils;

import java.util.HashMap;
import java.util.Map;

public class CmsHeaders {

    /**
     * Headers shared by all CMS requests. A new map is built on each call, reading the current
     * DnsConfigState values.
     */
    public static Map<String, String> buildHeaders(Context context) {

        DnsConfigState config = DnsConfigState.getInstance();

        String deviceModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;

        Map<String, String> headers = new HashMap<>();

        // The token is concatenated as is; a null token turns into the text "Bearer null".
        headers.put(HEADER_AUTHORIZATION, BEARER_PREFIX + config.getAccessToken());
        headers.put(HEADER_CLIENT_ID, config.getSaId());
        headers.put(HEADER_PACKAGE_NAME, DeviceInfo2.getPackageName(context));
        // The version name is looked up through PackageUtils for the same package name as the
        // header above.
        headers.put(HEADER_PACKAGE_VERSION, PackageUtils.getVersionName(context, DeviceInfo2.getPackageName(context)));
        headers.put(HEADER_MODEL_NAME, deviceModel);
        headers.put(HEADER_OS_VERSION, osVersion);
        // Started and requested each read the clock separately, so they may differ by a
        // millisecond or more.
        headers.put(HEADER_STARTED, String.valueOf(System.currentTimeMillis()));
        headers.put(HEADER_REQUESTED, String.valueOf(System.currentTimeMillis()));
        // x-device-id carries the Android ID from secure settings; Content-Type marks the body as
        // JSON on every request, including those that send no body.
        headers.put("x-device-id", DeviceInfo2.getAndroidId(context));
        headers.put("Content-Type", CONTENT_TYPE_JSON);

        return headers;
    }

    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_CLIENT_ID = "x-app-id";
    private static final String HEADER_PACKAGE_NAME = "x-package-name";
    private static final String HEADER_PACKAGE_VERSION = "x-package-version";
    private static final String HEADER_MODEL_NAME = "x-model-name";
    private static final String HEADER_OS_VERSION = "x-os-version";
    private static final String HEADER_STARTED = "x-started";
    private static final String HEADER_REQUESTED = "x-requested";
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final String BEARER_PREFIX = "Bearer ";
}
