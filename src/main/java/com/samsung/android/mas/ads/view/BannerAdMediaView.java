/*
 * A banner media view whose blur background is made from the central 80% of the original bitmap,
 * with a blur radius of 25. It gives the base class its body and blur-background image views and
 * its log tag.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.samsung.android.mas.databinding.BannerAdMediaViewBinding;

public class BannerAdMediaView extends CommonBannerAdMediaView {
    private final BannerAdMediaViewBinding binding;

    public BannerAdMediaView(Context context) {
        this(context, null);
    }

    public BannerAdMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = BannerAdMediaViewBinding
                .inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public int getBlurRadius() {
        return 25;
    }

    @Override
    public ImageView getBodyImageView() {
        return binding.imageBody;
    }

    @Override
    public ImageView getBlurBackgroundView() {
        return binding.blurBackground;
    }

    // Crops away a 10% border on each side.
    @Override
    public Bitmap createBlurBitmap(Bitmap originBitmap) {
        // Example: a 1000×500 bitmap gives x = 100, y = 50, width 800, height 400; each value is
        // truncated to an int.
        return Bitmap.createBitmap(originBitmap,
                (int) (originBitmap.getWidth() * 0.1),
                (int) (originBitmap.getHeight() * 0.1),
                (int) (originBitmap.getWidth() * 0.8),
                (int) (originBitmap.getHeight() * 0.8));
    }

    @Override
    public String getLogTag() {
        return "BannerAdMediaView";
    }

    @Override
    public void onWindowFocusTrueForced(boolean forced) {
        super.onWindowFocusTrueForced(forced);
    }
}
