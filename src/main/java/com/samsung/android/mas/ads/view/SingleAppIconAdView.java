/*
 * Shows the first app icon of a NativeAppIconAd in a rounded, clipped inner ad view over a
 * blurred, dimmed crop of the same icon. setAppIconAd binds the icon, builds the background
 * through loadIconBitmap and makes a tap anywhere mark the icon clicked. The cropped bitmap is
 * recycled on temporary detach and rebuilt from the icon when the view returns.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.NativeAppIconAd;
import com.samsung.android.mas.databinding.SingleAppIconAdViewBinding;
import com.samsung.android.mas.internal.utils.BlurBitmapTask;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.ExecutorHolder;
import com.samsung.android.mas.utils.MasLogger;

public class SingleAppIconAdView extends FrameLayout {

    private final SingleAppIconAdViewBinding binding;
    private Bitmap blurredBitmap;
    private AppIcon appIcon;

    public SingleAppIconAdView(Context context) {
        this(context, null);
    }

    public SingleAppIconAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleAppIconAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = SingleAppIconAdViewBinding.inflate(LayoutInflater.from(context), this, true);
        final GradientDrawable defaultBackground = new GradientDrawable();
        defaultBackground.setCornerRadius(getResources().getDimension(R.dimen.mas_single_app_icon_ad_icon_corner_radius));
        binding.adView.setBackground(defaultBackground);
        // The inner ad view is clipped to its rounded background, so the icon gets the corner
        // radius.
        binding.adView.setClipToOutline(true);
    }

    public static void handleAdClick(AppIcon appIcon, View view) {
        markAdClicked(appIcon, view);
    }

    private static void markAdClicked(AppIcon appIcon, View view) {
        appIcon.setClickEvent(true);
    }

    public void setAppIconAd(NativeAppIconAd nativeAppIconAd) {
        // Only the first icon is used, so the array must be non-empty.
        appIcon = nativeAppIconAd.getAppIcons()[0];
        binding.adView.getImageView().setImageBitmap(appIcon.getImage());
        binding.adView.setAppIconAd(nativeAppIconAd, appIcon);
        loadIconBitmap(appIcon.getImage());
        // A tap anywhere on this view marks the icon clicked.
        setOnClickListener(v -> handleAdClick(appIcon, v));
    }

    private static final String logTag = "SingleAppIconAdView";

    /**
     * Used for both axes of the RenderEffect and for BlurBitmapTask.
     */
    private static final int blurRadius = 25;

    public void applyBlurBitmap(Bitmap blurredBitmap) {
        ImageView blurBackground = binding.blurBackground;
        blurBackground.setImageBitmap(blurredBitmap);
        blurBackground.setRenderEffect(RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP));
        // The color filter dims the blurred background.
        blurBackground.setColorFilter(getResources().getColor(R.color.mas_single_app_icon_ad_view_bg_dim, null));
    }

    private void releaseBlurBitmap() {
        // The image is cleared before the bitmap is recycled, so the view never draws a recycled
        // bitmap.
        binding.blurBackground.setImageBitmap(null);
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
        }
    }

    public void generateBlur(Bitmap original) {
        // Runs on the shared executor; the result goes to onBlurGenerated.
        ExecutorHolder.getInstance().getExecutor().execute(new BlurBitmapTask(getContext().getApplicationContext(), original, blurRadius, this::onBlurGenerated));
    }

    public void loadIconBitmap(Bitmap image) {
        if (image == null) {
            MasLogger.logError(logTag, "image bitmap is null");
            return;
        }

        if (image.isRecycled()) {
            MasLogger.logError(logTag, "image bitmap is recycled");
            return;
        }

        // Takes the centre 80% of the icon, trimming 10% from each edge. A 100x100 icon gives a
        // crop at (10, 10) of 80x80.
        blurredBitmap = Bitmap.createBitmap(image,
                (int) (image.getWidth() * 0.1),
                (int) (image.getHeight() * 0.1),
                (int) (image.getWidth() * 0.8),
                (int) (image.getHeight() * 0.8));

        // The crop is shown unblurred; the blur comes from the RenderEffect.
        applyBlurBitmap(blurredBitmap);
    }

    public void onBlurGenerated(Bitmap blurredBitmap) {
        // A blur that finishes after the view has left the window is logged and dropped.
        if (isAttachedToWindow()) {
            binding.blurBackground.setImageBitmap(blurredBitmap);
        } else {
            DebugLog.logLong(logTag, "Blur is generated but view is detached so cannot set bitmap");
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        releaseBlurBitmap();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (appIcon != null) {
            // Rebuilds the crop whenever an icon is bound, without checking whether it was
            // released.
            loadIconBitmap(appIcon.getImage());
        }
    }

    public void onWindowFocusTrueForced(boolean forced) {
        binding.adView.onWindowFocusTrueForced(forced);
    }
}
