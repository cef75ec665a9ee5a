package com.samsung.android.mas.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.samsung.android.mas.internal.om.NativeDisplayOmSession;

import java.util.List;

/**
 * A native banner ad.
 */
public abstract class NativeBannerAd extends NativeAd implements AdInfo {

    /**
     * Listener to listen for new NativeBannerAds.
     */
    public interface NativeBannerAdListener extends AdListener<NativeBannerAd> {

        /**
         * Re-declared with the type bound to NativeBannerAd, so implementations receive the
         * concrete ad type.
         */
        @Override
        void onAdLoaded(NativeBannerAd ad);

        @Override
        void onAdFailedToLoad(int errorCode);
    }

    /**
     * Returns the title text of this NativeAd.
     */
    public abstract String getTitle();

    /**
     * Returns the description text of this NativeAd.
     */
    public abstract String getDescription();

    /**
     * Returns the landing page url text of this NativeAd.
     */
    public abstract String getAdLandingUrl();

    /**
     * Returns the policy page url text of this NativeAd.
     */
    public abstract String getPolicyPageUrl();

    /**
     * Returns the logo Drawable of this NativeAd.
     */
    public abstract Drawable getLogoDrawable();

    /**
     * Returns the banner Drawable of this NativeAd.
     */
    public abstract Drawable getBannerDrawable();

    /**
     * Returns the banner image url String of this NativeAd.
     */
    public abstract String getBannerImageUrl();

    /**
     * Returns the banner bitmap of this NativeAd.
     */
    public abstract Bitmap getBannerBitmap();

    /**
     * Returns the text color of this NativeAd.
     */
    public abstract int getTextColor();

    /**
     * Returns the package name text of this NativeAd.
     */
    public abstract String getPackageName();

    /**
     * Registers friendly obstruction views of the measurement session.
     *
     * @param views List of obstruction views to be ignored in viewability calculation.
     */
    public abstract void addObstructionViews(List<View> views);

    /**
     * Starts measurement session for the given ad view.
     *
     * @param adView View containing rendered Banner Ad.
     */
    public abstract void startOmSession(View adView);

    /**
     * Ends the measurement session.
     */
    public abstract void finishOmSession();

    /**
     * Instructs the OpenMeasurement library to fire an CLICK event.
     */
    public abstract void setClickEvent(boolean isSkipButton);

    /**
     * Instructs the OpenMeasurement library to fire an IMPRESSION event
     */
    public abstract void setImpressionEvent();

    /**
     * Hands the ad its display measurement session; this class only declares the hook. Click
     * handling belongs in setClickEvent(boolean), because the two-argument overload below does
     * nothing unless overridden.
     */
    public abstract void setOmSession(NativeDisplayOmSession omSession);

    /**
     * Does nothing.
     *
     * @param isImageExist Ad has image.
     * @param isTextExist  Ad has text.
     */
    public void setClickEvent(boolean isImageExist, boolean isTextExist) {
    }

}
