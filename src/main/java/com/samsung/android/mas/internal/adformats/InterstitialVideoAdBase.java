/*
 * Abstract interstitial video type that extends InterstitialAd with playback, end-card, click,
 * tracking-offset and reward operations, and takes the OM session start from OmSessionStarter.
 */
package com.samsung.android.mas.internal.adformats;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.samsung.android.mas.ads.InterstitialAd;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.internal.om.OmSessionStarter;
import com.samsung.android.mas.utils.StateListener;

import java.util.List;

public abstract class InterstitialVideoAdBase extends InterstitialAd implements OmSessionStarter {

    /**
     * In InterstitialLightVideoAdImpl this overload uses the stored click URL, while the
     * two-argument form below takes the URL from the caller.
     */
    abstract public void setClickEvent(boolean openAUrl);

    abstract public void loadEndCardImage(Context context, StateListener stateListener);

    abstract public Drawable getEndCardImage();

    abstract public String getEndCardLandingUrl();

    abstract public VideoPlayer getVideoPlayer();

    abstract public List<Long> getTrackingOffsets();

    abstract public long getVideoDuration();

    abstract public int getVideoFormat();

    abstract public int getVideoSkipDelay();

    abstract public String getVideoUrl();

    abstract public void setClickEvent(String adUrl, boolean openAUrl);

    abstract public boolean isRewarded();

    abstract public void setImpressionEvent();

    /**
     * The implementation in this package derives the OM skip offset from this result.
     */
    abstract public long clampOffset(long duration);

}
