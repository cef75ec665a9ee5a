/*
 * A standard banner view that fills the base class's body, image, ad-info and label fields from
 * its layout. It creates a GradientDrawable background, applies the XML attributes, and then
 * installs the drawable. Unlike the top banner it sets no dark background view and keeps the base
 * bindContent.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.samsung.android.mas.databinding.BannerAdViewBinding;

public class BannerAdView extends CommonBannerAdView {
    private final BannerAdViewBinding binding;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = BannerAdViewBinding
                .inflate(LayoutInflater.from(context), this, true);
        // The base class works through these fields, so they have to be set before applyAttributes
        // runs.
        bodyView = binding.getRoot();
        bodyImageView = binding.bannerBody;
        adInfoView = binding.bannerAdInfo;
        adLabelView = binding.bannerAdBadge;

        // The drawable exists before applyAttributes runs and is set as the background only after
        // it.
        bodyBackground = new GradientDrawable();
        applyAttributes(context, attrs, defStyleAttr);
        setBackground(bodyBackground);
    }

    @Override
    public void onWindowFocusTrueForced(boolean forced) {
        super.onWindowFocusTrueForced(forced);
    }
}
