/*
 * Stacks an inner banner view and a title vertically. setBannerAd passes the ad to the banner
 * view, shows its title and makes a title tap mark the ad clicked directly. The impression
 * listener and forced window focus are forwarded to the inner banner view.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.mas.ads.NativeBannerAd;
import com.samsung.android.mas.databinding.MultiAdSlimBannerViewBinding;

public class MultiAdSlimBannerView extends LinearLayout {

    private final MultiAdSlimBannerViewBinding binding;

    public MultiAdSlimBannerView(Context context) {
        this(context, null);
    }

    public MultiAdSlimBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiAdSlimBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The binding inflates its layout straight into this LinearLayout.
        binding = MultiAdSlimBannerViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public static void handleAdClick(NativeBannerAd ad, View view) {
        markAdClicked(ad, view);
    }

    private static void markAdClicked(NativeBannerAd ad, View view) {
        // The view argument is not used; only the ad's click event is set.
        ad.setClickEvent(true);
    }

    /**
     * bannerAd must be non-null, because its title is read right after the inner view is bound.
     */
    public void setBannerAd(NativeBannerAd bannerAd) {
        binding.bannerView.setBannerAd(bannerAd);
        binding.title.setText(bannerAd.getTitle());
        // Taps on the title go to handleAdClick instead of the banner click path.
        binding.title.setOnClickListener(v -> handleAdClick(bannerAd, v));
    }

    public void setImpressionListener(AdImpressionListener listener) {
        binding.bannerView.setImpressionListener(listener);
    }

    public void onWindowFocusTrueForced(boolean forced) {
        binding.bannerView.onWindowFocusTrueForced(forced);
    }
}
