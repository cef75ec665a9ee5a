/*
 * Carries the end of image downloading back to the parser's load listener: success hands over the
 * built ad with code 0, failure reports error 305 with no ad.
 */
package com.samsung.android.mas.internal.response;

import com.samsung.android.mas.ads.NativeAd;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.image.DownloadCallback;

class AdResponseDownloadCallback implements DownloadCallback {
    final AdResponseParser parser;
    final NativeAd ad;

    AdResponseDownloadCallback(AdResponseParser parser, NativeAd ad) {
        this.parser = parser;
        this.ad = ad;
    }

    @Override
    public void onAllDownloaded() {
        Logger.debug("AdResponseParser", "Asset downloading completed");
        // Reads the parser's listener field when downloads finish, so setAdLoadTaskListener must
        // have been called by then.
        parser.mAdLoadTaskListener.onTaskCompleted(ad, 0);
    }

    @Override
    public void onFailed() {
        Logger.error("AdResponseParser", "Asset download failed");
        parser.notifyError(305);
    }
}
