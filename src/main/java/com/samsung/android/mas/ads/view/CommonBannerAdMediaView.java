/*
 * Shows a NativeBannerAd's drawable in a body image, with a blurred copy of its bitmap in a
 * background image behind it. Subclasses supply the views, the blur radius and the blurred bitmap.
 * setBannerAd binds the ad, builds the blur through loadBannerBitmap, then starts impression
 * checking and the OM session. Taps, impressions and viewability changes go to the bound ad. The
 * blurred bitmap is kept in a field so it can be recycled when the view is temporarily detached
 * and rebuilt when it returns.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.mas.ads.NativeBannerAd;
import com.samsung.android.mas.internal.model.ViewabilityTrackingAd;
import com.samsung.android.mas.internal.ui.BaseAdView;
import com.samsung.android.mas.internal.utils.BlurBitmapTask;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.ExecutorHolder;
import com.samsung.android.mas.utils.MasLogger;

abstract class CommonBannerAdMediaView extends BaseAdView implements View.OnClickListener {

    /**
     * Set by setBannerAd whenever a non-null ad is passed, even one with no drawable. While it is
     * null, clicks, impressions and viewability callbacks do nothing.
     */
    private NativeBannerAd bannerAd;
    /**
     * Bitmap this view shows in the blur background and later recycles. If it is null,
     * onFinishTemporaryDetach knows the blur must be rebuilt.
     */
    private Bitmap blurredBitmap;

    public CommonBannerAdMediaView(Context context) {
        this(context, null);
    }

    public CommonBannerAdMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBannerAdMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own click listener, so a tap anywhere on it reports a click to the bound
        // ad.
        setOnClickListener(this);
    }

    /**
     * Hook called at the end of a successful bind, after the body image and blur are set.
     */
    public void onBannerAdSet(NativeBannerAd bannerAd) {
    }

    public abstract String getLogTag();

    public abstract int getBlurRadius();

    public abstract ImageView getBlurBackgroundView();

    public abstract ImageView getBodyImageView();

    /**
     * The result is stored in blurredBitmap and recycled on temporary detach. If this returned the
     * input bitmap, the ad's own banner bitmap would be recycled.
     */
    public abstract Bitmap createBlurBitmap(Bitmap bitmapToBlur);

    public void applyBlurBitmap(Bitmap blurredBitmap) {
        ImageView blurBackground = getBlurBackgroundView();
        blurBackground.setImageBitmap(blurredBitmap);
        // The bitmap is only a source; the visible blur comes from a RenderEffect with the same
        // radius on both axes.
        blurBackground.setRenderEffect(RenderEffect.createBlurEffect(getBlurRadius(), getBlurRadius(), Shader.TileMode.CLAMP));
    }

    private void releaseBlurBitmap() {
        // The image view is cleared before the bitmap is recycled, so it never draws a recycled
        // bitmap.
        getBlurBackgroundView().setImageBitmap(null);
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
        }
        // Reset to null so onFinishTemporaryDetach rebuilds the blur.
        blurredBitmap = null;
    }

    public void generateBlur(Bitmap original) {
        // Blurs on the shared executor using the application context. The result reaches
        // onBlurGenerated and is not stored in blurredBitmap.
        ExecutorHolder.getInstance().getExecutor().execute(new BlurBitmapTask(getContext().getApplicationContext(), original, getBlurRadius(), this::onBlurGenerated));
    }

    public void loadBannerBitmap(Bitmap image) {
        // On null or recycled input the method logs and returns, leaving the blur view as it was.
        if (image == null) {
            MasLogger.logError(getLogTag(), "banner bitmap is null");
            return;
        }

        if (image.isRecycled()) {
            MasLogger.logError(getLogTag(), "banner bitmap is recycled");
            return;
        }

        blurredBitmap = createBlurBitmap(image);
        applyBlurBitmap(blurredBitmap);
    }

    public void onBlurGenerated(Bitmap blurredBitmap) {
        // A blur that finishes after the view has left the window is logged and dropped.
        if (isAttachedToWindow()) {
            getBlurBackgroundView().setImageBitmap(blurredBitmap);
        } else {
            DebugLog.logLong(getLogTag(), "Blur is generated but view is detached so cannot set bitmap");
        }
    }

    @Override
    public boolean recordImpression() {
        // Returns true only when an ad is bound and its impression event was set.
        if (bannerAd != null) {
            bannerAd.setImpressionEvent();
            onImpressionRecorded();
            return true;
        }
        return false;
    }

    public void onImpressionRecorded() {
    }

    @Override
    public long getImpressionDelay() {
        return 1000;
    }

    @Override
    public boolean isViewabilityTracked() {
        return true;
    }

    @Override
    public void onAdViewabilityChanged(boolean isViewable) {
        NativeBannerAd ad = bannerAd;
        if (ad instanceof ViewabilityTrackingAd) {
            ((ViewabilityTrackingAd) ad).setViewable(isViewable);
        }
    }

    @Override
    public void onClick(View v) {
        if (bannerAd != null) {
            bannerAd.setClickEvent(true);
        }
    }

    /**
     * The field is assigned before the drawable check. Nothing else runs unless the ad has a
     * drawable: blur, body image, hook, layout, impression check, and finally the OM session.
     */
    public void setBannerAd(NativeBannerAd bannerAd) {
        if (bannerAd != null) {
            this.bannerAd = bannerAd;
            Drawable bannerDrawable = this.bannerAd.getBannerDrawable();
            if (bannerDrawable != null) {
                loadBannerBitmap(this.bannerAd.getBannerBitmap());
                ImageView bodyImageView = getBodyImageView();
                bodyImageView.setImageDrawable(bannerDrawable);
                bodyImageView.setContentDescription(this.bannerAd.getTitle());
                onBannerAdSet(this.bannerAd);
                requestLayout();
                startImpressionCheck();
                this.bannerAd.startOmSession(this);
            }
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // Frees the blur bitmap while the view is temporarily detached, such as during recycling
        // in a list.
        releaseBlurBitmap();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        // Rebuilds the blur only if it was released and the ad can still supply a drawable, the
        // same condition setBannerAd uses.
        if (bannerAd != null && blurredBitmap == null && bannerAd.getBannerDrawable() != null) {
            loadBannerBitmap(bannerAd.getBannerBitmap());
        }
    }
}
