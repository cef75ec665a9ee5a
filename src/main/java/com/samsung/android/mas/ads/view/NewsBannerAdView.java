/*
 * Shows a news-style banner: it inflates its layout, assigns the base class's body, image, info
 * and badge fields, then applies XML attributes. When an ad is bound, bindContent fills the title
 * and wires the call-to-action button to the same click handling as the whole view.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.samsung.android.mas.databinding.NewsBannerAdViewBinding;

public class NewsBannerAdView extends CommonBannerAdView {

    private final NewsBannerAdViewBinding binding;

    public NewsBannerAdView(Context context) {
        this(context, null);
    }

    public NewsBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate views.
        binding = NewsBannerAdViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Set default look & feel of the ad view
        bodyView = binding.getRoot();
        bodyImageView = binding.bodyImage;
        adInfoView = binding.adInfo;
        adLabelView = binding.badge;
        // Must exist before applyAttributes, because the color, corner and stroke setters style
        // this drawable.
        bodyBackground = new GradientDrawable();

        // Apply attribute set
        applyAttributes(context, attrs, defStyleAttr);
        // The view background is the same drawable the setters styled.
        setBackground(bodyBackground);
    }

    @Override
    public void bindContent() {
        // Called from setBannerAd after bannerAd is assigned, so it is non-null here.
        binding.title.setText(bannerAd.getTitle());
        // A separate listener instance gives the call-to-action button the same keyguard, click
        // and notify path as the whole view.
        binding.cta.setOnClickListener(new BannerAdClickListener());
    }

}
