/*
 * Runs the last stage of an ad load: turning an AdResponse into a NativeAd and deciding when the
 * load listener hears of it. parseAdResponse builds the ad, then either reports it at once or
 * starts image downloads and leaves the outcome to AdResponseDownloadCallback. Each outcome,
 * success with code 0 or an error code with a null ad, goes through the listener from
 * setAdLoadTaskListener, which must be set before parsing.
 */
package com.samsung.android.mas.internal.response;

import android.content.Context;

import com.samsung.android.mas.ads.AdRequestInfo;
import com.samsung.android.mas.ads.NativeAd;
import com.samsung.android.mas.internal.AdTaskCallback;
import com.samsung.android.mas.internal.RequestState;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.cache.AdEventStoreProvider;
import com.samsung.android.mas.internal.image.ImageDownloadQueue;

public class AdResponseParser {
    private static final String TAG = "AdResponseParser";

    private AdRequestInfo mAdRequestInfo = null;
    private RequestState mRequestStatus = null;
    private Context mContext = null;
    AdTaskCallback mAdLoadTaskListener = null;
    /**
     * Defaults to true, so images are downloaded unless a caller turns this off.
     */
    private boolean mAssetDownloadNeeded = true;

    public AdResponseParser(AdRequestInfo adRequestInfo, RequestState requestStatus, Context context) {
        this.mAdRequestInfo = adRequestInfo;
        this.mRequestStatus = requestStatus;
        this.mContext = context;
    }

    public RequestState getRequestStatus() {
        return mRequestStatus;
    }

    public void notifyError(int errCode) {
        mAdLoadTaskListener.onTaskCompleted(null, errCode);
    }

    public void saveAdResponse(AdResponse adResponse) {
        AdEventStoreProvider dbStore = AdEventStoreProvider.getInstance(mContext);
        // Stored under the request's AdDetails, the same object AdResponse updates with the bid
        // id.
        dbStore.saveAdResponse(mRequestStatus.getCallback(), adResponse);
    }

    public void setAdLoadTaskListener(AdTaskCallback listener) {
        this.mAdLoadTaskListener = listener;
    }

    public void setAssetDownloadNeeded(boolean assetDownloadNeeded) {
        this.mAssetDownloadNeeded = assetDownloadNeeded;
    }

    public void parseAdResponse(AdResponse adResponse) {
        // A finished request gets no further callback at all.
        if (mRequestStatus.isFinished()) {
            return;
        }

        NativeAd nativeAd = adResponse.buildNativeAd(mAdRequestInfo, mRequestStatus.getCallback(), mContext);

        if (nativeAd == null) {
            Logger.error(TAG, "AdResponse parsing failed");
            notifyError(304);
            return;
        }
        Logger.debug(TAG, "AdResponse parsing completed");

        // Taken after the ad is built, because building image assets adds them to the
        // ImageDownloadQueue instance; it is taken even when downloads are skipped.
        ImageDownloadQueue downloadQueue = ImageDownloadQueue.getInstance().detachInstance();

        if (!mAssetDownloadNeeded) {
            // Skipping downloads reports success at once with code 0.
            mAdLoadTaskListener.onTaskCompleted(nativeAd, 0);
            return;
        }

        downloadQueue.startDownloads(mRequestStatus, new AdResponseDownloadCallback(this, nativeAd));
    }
}
