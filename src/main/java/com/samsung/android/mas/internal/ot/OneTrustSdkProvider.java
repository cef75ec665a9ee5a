package com.samsung.android.mas.internal.ot;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

/**
 * Holds the one consent SDK instance of the process, made on first use with the application
 * context.
 */
public class OneTrustSdkProvider {
    private static OTPublishersHeadlessSDK sdk;

    public static synchronized OTPublishersHeadlessSDK getSdk(Context context) {
        if (sdk == null) {
            sdk = new OTPublishersHeadlessSDK(context.getApplicationContext());
        }
        return sdk;
    }
}
