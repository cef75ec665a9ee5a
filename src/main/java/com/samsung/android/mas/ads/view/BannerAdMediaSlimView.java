/*
 * A banner media view in a slim layout. It gives its base class the body and blur-background image
 * views and a blur radius of 4. The blur source is a full mutable copy of the original bitmap. It
 * also sends a notification to an optional impression listener each time the base class reports a
 * recorded impression.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.samsung.android.mas.ads.NativeBannerAd;
import com.samsung.android.mas.databinding.BannerAdMediaSlimViewBinding;

public class BannerAdMediaSlimView extends CommonBannerAdMediaView {
    private final BannerAdMediaSlimViewBinding binding;
    private final AdEventNotifier eventNotifier;

    public BannerAdMediaSlimView(Context context) {
        this(context, null);
    }

    public BannerAdMediaSlimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdMediaSlimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = BannerAdMediaSlimViewBinding
                .inflate(LayoutInflater.from(context), this, true);
        eventNotifier = new AdEventNotifier();
    }

    @Override
    public int getBlurRadius() {
        return 4;
    }

    @Override
    public void onBannerAdSet(NativeBannerAd bannerAd) {
        // The ad-info view is given the banner ad when the base class reports that an ad was set.
        binding.adInfo.setAdType(bannerAd);
    }

    @Override
    public ImageView getBodyImageView() {
        return binding.imageBody;
    }

    @Override
    public ImageView getBlurBackgroundView() {
        return binding.blurBackground;
    }

    @Override
    public Bitmap createBlurBitmap(Bitmap originBitmap) {
        // A bitmap can report a null config, so ARGB_8888 is used in that case to get a copy.
        Bitmap.Config config = originBitmap.getConfig() == null
                ? Bitmap.Config.ARGB_8888
                : originBitmap.getConfig();
        // Passing true makes the copy mutable, so the blur can change it without touching the
        // original.
        return originBitmap.copy(config, true);
    }

    @Override
    public String getLogTag() {
        return "BannerAdMediaSlimView";
    }

    @Override
    public void onWindowFocusTrueForced(boolean forced) {
        super.onWindowFocusTrueForced(forced);
    }

    @Override
    public void onImpressionRecorded() {
        // Banner impressions carry no title, so an empty name is passed.
        eventNotifier.notifyImpression("");
    }

    public void setImpressionListener(AdImpressionListener listener) {
        eventNotifier.setImpressionListener(listener);
    }
}
