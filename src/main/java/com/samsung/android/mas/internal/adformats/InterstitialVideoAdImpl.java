package com.samsung.android.mas.internal.adformats;

import android.content.Context;
import android.graphics.Bitmap;

import com.samsung.android.mas.ads.InterstitialVideoAd;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.utils.Logger;

/**
 * The older video interstitial: a video ad shown full screen with its app details, a description
 * and a guidance text. InterstitialVideoAdActivity finds it in AdObjectRegistry.
 */
public class InterstitialVideoAdImpl extends VideoAdImpl {
    private InterstitialVideoAd.AdLifeCycleListener adLifeCycleListener;
    private String description;
    private int guidanceTextResId;

    public InterstitialVideoAdImpl(Context context) {
        super(context);
    }

    public InterstitialVideoAd.AdLifeCycleListener getAdLifeCycleListener() {
        return adLifeCycleListener;
    }

    /** The ad is its own video. */
    public VideoAdImpl getVideoAd() {
        return this;
    }

    public Bitmap getAppIcon() {
        return getAdIcon();
    }

    public String getDeveloperInfo() {
        return getDeveloper();
    }

    public String getDescription() {
        return description;
    }

    public int getGuidanceTextResId() {
        return guidanceTextResId;
    }

    /** The interstitial video's skip delay from the ad configuration. */
    public int getSkippableVideoDuration() {
        return (int) AdConfigLoader.getInstance().getExpiryTime();
    }

    public void onVideoEndedBeforeStart() {
        Logger.debug("InterstitialVideoAdImpl", "video ended before it started");
    }

    public void destroy() {
        release();
    }
}
