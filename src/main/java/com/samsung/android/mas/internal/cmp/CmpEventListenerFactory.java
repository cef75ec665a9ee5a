package com.samsung.android.mas.internal.cmp;

import android.app.Activity;

import com.lansano.otpublishers.headless.Public.OTEventListener;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.mas.utils.MasLogger;

/**
 * Builds the listener that CmpTransparentActivity registers before it shows the consent banner.
 * When the banner closes, the host activity finishes and, with reporting on, the callback hears
 * whether the consent UI had been set up.
 */
public class CmpEventListenerFactory {

    /** The callback the transparent activity reports to: the result goes to the SDK's log. */
    public static CmpListener.JobCallback getCallback() {
        return isSuccess -> MasLogger.logDebug("CmpTransparentActivity", "consent banner closed, success: " + isSuccess);
    }

    public static OTEventListener createListener(OTPublishersHeadlessSDK sdk, Activity activity,
            CmpListener.JobCallback callback, boolean isUiInitialized, boolean reportingEnabled) {
        return new OTEventListener() {
            @Override
            public void onHideBanner() {
                if (reportingEnabled && callback != null) {
                    callback.onComplete(isUiInitialized);
                }
                activity.finish();
            }
        };
    }
}
