package com.samsung.android.mas.ads;

import android.graphics.Bitmap;
import android.view.View;

import com.samsung.android.mas.internal.measurement.OmSessionProvider;
import com.samsung.android.mas.internal.om.VideoOmSession;

import java.util.List;

/**
 * The VideoAd class represents the video ad.
 */
public abstract class VideoAd implements AdInfo, OmSessionProvider {

    /**
     * Returns the title text of this VideoAd.
     */
    public abstract String getTitle();

    /**
     * Returns the developer text of this VideoAd.
     */
    public abstract String getDeveloper();

    /**
     * Returns the product type of this VideoAd in string.
     */
    public abstract String getProductType();

    /**
     * Returns the duration of this VideoAd.
     */
    public abstract long getDuration();

    /**
     * Returns the video url text of this VideoAd.
     */
    public abstract String getVideoUrl();

    /**
     * Returns the thumbnail image bitmap of this VideoAd.
     */
    public abstract Bitmap getVideoThumbImage();

    /**
     * Returns the video horizontal resolution of this VideoAd.
     */
    public abstract int getVideoWidth();

    /**
     * Returns the video vertical resolution of this VideoAd.
     */
    public abstract int getVideoHeight();

    /**
     * Returns the VideoAd landing url text of this VideoAd.
     */
    public abstract String getAdLandingUrl();

    /**
     * Returns the package name text of this VideoAd.
     */
    public abstract String getPackageName();

    /**
     * Returns the icon image Bitmap of this VideoAd.
     */
    public abstract Bitmap getAdIcon();

    /**
     * Returns the video player of this VideoAd.
     */
    public abstract VideoPlayer getVideoPlayer();

    /**
     * Registers friendly obstruction views of the measurement session.
     *
     * @param views List of obstruction views to be ignored in viewability calculation.
     */
    public abstract void addObstructionViews(List<View> views);

    /**
     * Ends the measurement session.
     */
    public abstract void finishOmSession();

    /**
     * Instructs the OpenMeasurement library to fire an CLICK event.
     */
    public abstract void setClickEvent(boolean clickedView);

    /**
     * Instructs the OpenMeasurement library to fire an IMPRESSION event
     */
    public abstract void setImpressionEvent();

    /**
     * Takes a VideoOmSession, unlike NativeBannerAd, which takes a NativeDisplayOmSession; this class
     * only declares the hook.
     */
    public abstract void setOmSession(VideoOmSession omSession);

    /**
     * Declared by OmSessionProvider and left abstract, so each VideoAd must start its own session.
     * Unlike the NativeBannerAd version, this start method takes an extra flag.
     */
    @Override
    public abstract void startOmSession(View adView, boolean flag);
}
