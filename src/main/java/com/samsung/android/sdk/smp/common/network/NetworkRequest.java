/*
 * Builds the server addresses for SMP network requests: each subclass supplies the body, HTTP
 * method and URL, while the static helpers choose a domain. getDomainByFlavor first reads the
 * staging flag, then maps flavor 'g' or 'c' to a build-time constant and any other flavor to the
 * base URL stored in preferences. getBaseUrl and getExternalFeedbackBaseUrl parse that domain into
 * a Uri, or return null when it is empty. The staging flag is read once from device info and
 * cached in a static field.
 */
package com.samsung.android.sdk.smp.common.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.BuildConfig;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;

/**
 * Super class for network request. It has some variables and methods in common.
 */

public abstract class NetworkRequest {

    private static final String TAG = NetworkRequest.class.getSimpleName();

    /**
     * Null means the flag has not been read yet; the first getIsServerStg call fills it, and every
     * later call reuses that value for the life of the process.
     */
    private static Boolean mIsServerStg = null;

    /*** Abstract methods ***/
    public abstract String getRequestBody() throws InternalException.InvalidDataException;

    public abstract int getRequestMethod();

    public abstract String getServerUrl(Context context);

    public static Uri getBaseUrl(Context context) {
        String domainOfFlavor = getDomainByFlavor(context);
        if (TextUtils.isEmpty(domainOfFlavor)) {
            return null;
        }
        return Uri.parse(domainOfFlavor + "/v3/applications");
    }

    public static String getDomainByFlavor(Context context) {
        String domain;
        if (getIsServerStg(context)) {
            SmpLog.d(TAG, "request to stg server");

            switch (DeviceInfoUtil.getFlavorType()) {
                case 'g': {
                    domain = BuildConfig.SMP_G_SERVER_STG;
                }
                break;

                case 'c': {
                    domain = BuildConfig.SMP_C_SERVER_STG;
                }
                break;

                // Flavors other than 'g' and 'c' fall back to the base URL saved in preferences,
                // so the Uri helpers return null if none has been stored.
                default: {
                    domain = PrefManager.getInstance(context).getBaseUrl();
                }
            }
        } else {
            switch (DeviceInfoUtil.getFlavorType()) {
                case 'g': {
                    domain = BuildConfig.SMP_G_SERVER;
                }
                break;

                case 'c': {
                    domain = BuildConfig.SMP_C_SERVER;
                }
                break;

                default: {
                    domain = PrefManager.getInstance(context).getBaseUrl();
                }
            }
        }

        return domain;
    }

    public static Uri getExternalFeedbackBaseUrl(Context context) {
        String domainOfFlavor = getDomainByFlavor(context);
        if (TextUtils.isEmpty(domainOfFlavor)) {
            return null;
        }
        return Uri.parse(domainOfFlavor);
    }

    /**
     * Unlike getDomainByFlavor, this ignores the flavor and picks only between a fixed staging
     * address and a fixed production address.
     */
    public Uri getBDomain(Context context) {
        if (getIsServerStg(context)) {
            SmpLog.d(TAG, "request to stg server");
            return Uri.parse("https://sdk.stg.pushmessage.example/baseUrl");
        }
        return Uri.parse("https://sdk.pushmessage.example/baseUrl");
    }

    private static boolean getIsServerStg(Context context) {
        if (mIsServerStg != null) {
            return mIsServerStg;
        }

        mIsServerStg = DeviceInfoUtil.getSmpServerStg(context);
        return mIsServerStg;
    }
}
