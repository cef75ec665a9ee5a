/*
 * Presents a video ad through the native video ad interface. Ad metadata (product, placement,
 * response type) is read from the AdInfo2 record, while assets, playback and event reporting are
 * handled by the wrapped VideoAdImpl. Both must be set through their setters before use, because
 * every getter and destroy dereferences them without a null check.
 */
package com.samsung.android.mas.internal.adformats;

import com.samsung.android.mas.ads.NativeVideoAd;
import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adconstant.AdSourceType;
import com.samsung.android.mas.internal.adconstant.NativeAdType;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.utils.EngLog;

import java.util.List;

public class NativeVideoAdImpl extends NativeVideoAd implements AdLoadedTimeHolder {

    private VideoAdImpl videoAd;
    private AdInfo2 adInfo;
    private boolean destroyed;

    @Override
    public int getAdProduct() {
        return AdSourceType.getSourceType(adInfo.product);
    }

    public List<AdAssets> getAssets() {
        return videoAd.getAssets();
    }

    @Override
    public String getPlacementId() {
        return adInfo.placementId;
    }

    @Override
    public int getResponseAdType() {
        return NativeAdType.getAdType(adInfo.adType);
    }

    @Override
    public VideoAd getVideoAd() {
        return videoAd;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        // The flag is set before any release work, so isDestroyed reports true even if a later
        // step throws.
        destroyed = true;
        videoAd.release();
        videoAd.finishOmSession();
        EngLog.logChunked("NativeVideoAdImpl", "destroy");
    }

    public void setAdInfo(AdInfo2 adData) {
        this.adInfo = adData;
    }

    public void setVideoAd(VideoAdImpl videoAd) {
        this.videoAd = videoAd;
    }

    @Override
    public void setAdLoadedTime(long currentTimestamp) {
        // reportProgress hands this timestamp to the video ad's event manager as its start time.
        videoAd.reportProgress(currentTimestamp);
    }
}
