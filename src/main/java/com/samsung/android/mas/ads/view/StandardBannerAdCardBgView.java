/*
 * Wraps a standard banner view and a circular ad info view in a card with a rounded, clipped
 * background. XML attributes set the card's corner radius and the banner type. setAd passes the
 * HTML banner ad to both child views, while listeners, render callbacks, type changes and destroy
 * go only to the banner view.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.BannerHtmlAd;
import com.samsung.android.mas.ads.web.WebPageRenderCallback;
import com.samsung.android.mas.databinding.StandardBannerAdCardBgBinding;

public class StandardBannerAdCardBgView extends ConstraintLayout {

    /**
     * Used when the XML does not set a banner type.
     */
    private static final int defaultBannerTypeOrdinal = StandardBannerAdView.StandardBannerType.MEDIUM_RECTANGLE.ordinal();
    private final StandardBannerAdCardBgBinding binding;
    private final StandardBannerAdView bannerAdView;
    private final AdInfoDetailCircleView adInfoView;
    private float cornerRadius;

    public StandardBannerAdCardBgView(Context context) {
        this(context, null);
    }

    public StandardBannerAdCardBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardBannerAdCardBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate views.
        binding = StandardBannerAdCardBgBinding.inflate(LayoutInflater.from(context), this, true);
        bannerAdView = binding.standardBannerAdView;
        adInfoView = binding.cardBgAdInfoView;
        // Apply attribute set
        applyAttributes(context, attrs, defStyleAttr);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StandardBannerAdCardBgView, defStyleAttr, 0);
        try {
            // If the attribute is absent, the default radius comes from a dimension resource.
            cornerRadius = typedArray.getDimension(R.styleable.StandardBannerAdCardBgView_cardBgCornerRadius,
                    getResources().getDimension(R.dimen.standard_banner_ad_card_bg_radius));
            int bannerTypeOrdinal = typedArray.getInteger(R.styleable.StandardBannerAdCardBgView_standardBannerType, defaultBannerTypeOrdinal);
            StandardBannerAdView.StandardBannerType bannerType;
            // The attribute is an index into StandardBannerType.values(). A value outside that
            // range throws ArrayIndexOutOfBoundsException.
            bannerType = StandardBannerAdView.StandardBannerType.values()[bannerTypeOrdinal];
            bannerAdView.setStandardBannerType(bannerType);
        } finally {
            typedArray.recycle();
        }
        // Runs after the attributes are read, so it uses the radius just loaded.
        applyCornerRadius();
    }

    private void applyCornerRadius() {
        Drawable background = binding.cardBgLayout.getBackground();
        // Only a GradientDrawable background gets the radius. Clipping to the outline is turned on
        // either way.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setCornerRadius(cornerRadius);
        }
        binding.cardBgLayout.setClipToOutline(true);
    }

    /**
     * The same ad goes to the banner and to the info circle.
     */
    public void setAd(BannerHtmlAd bannerAd) {
        bannerAdView.setAd(bannerAd);
        adInfoView.setAdType(bannerAd);
    }

    public void setStandardBannerType(StandardBannerAdView.StandardBannerType type) {
        bannerAdView.setStandardBannerType(type);
    }

    public void setAdClickListener(AdClickListener listener) {
        bannerAdView.setAdClickListener(listener);
    }

    public void registerPageRenderCallback(WebPageRenderCallback cb) {
        bannerAdView.registerPageRenderCallback(cb);
    }

    /**
     * Only the banner view is destroyed here.
     */
    public void destroy() {
        bannerAdView.destroy();
    }
}
