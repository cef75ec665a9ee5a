/*
 * A top-position banner view that fills the base class's shared view fields from its layout and
 * shows the ad title. It creates a GradientDrawable background, applies the XML attributes, and
 * then installs that drawable as the view's background. setMarginEndForPageIndicator sets the
 * title's end margin from the page indicator width.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.samsung.android.mas.databinding.BannerAdTopViewBinding;

public class BannerAdTopView extends CommonBannerAdView {
    private final BannerAdTopViewBinding binding;

    public BannerAdTopView(Context context) {
        this(context, null);
    }

    public BannerAdTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = BannerAdTopViewBinding
                .inflate(LayoutInflater.from(context), this, true);
        // The base class works through these fields, so they have to be set before applyAttributes
        // and any binding.
        bodyView = binding.getRoot();
        bodyImageView = binding.bodyImage;
        adInfoView = binding.adInfo;
        adLabelView = binding.badge;
        darkBgView = binding.adBadgeAndInfo.getRoot();

        // The drawable exists before applyAttributes runs and is set as the background only after
        // it.
        bodyBackground = new GradientDrawable();
        applyAttributes(context, attrs, defStyleAttr);
        setBackground(bodyBackground);
    }

    @Override
    public void bindContent() {
        // Reads the inherited bannerAd, so it relies on an ad having been set.
        binding.title.setText(bannerAd.getTitle());
    }

    public void setMarginEndForPageIndicator(int pageIndicatorWidth) {
        AdViewUtils.setMarginEnd(getContext(), binding.title, pageIndicatorWidth);
    }
}
