/*
 * Shows a video ad inside an aspect-ratio layout, with a thumbnail on top and a blurred copy of
 * the thumbnail as the background. setupVideo attaches a new TextureView beneath the layout's
 * other children, hands it to the VideoPlayer, sizes the layout from the thumbnail and then blurs
 * it. onVideoEvent(16) hides the thumbnail and switches the layout to the stored video size. The
 * blur is either applied at draw time with RenderEffect, or computed on an executor by
 * blurBitmapAsync and delivered to setBlurredBitmap. On temporary detach both images are cleared
 * and the delivered blur is recycled; on reattach they are rebuilt from the kept thumbnail.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.databinding.MediaTextureViewBinding;
import com.samsung.android.mas.internal.utils.BlurBitmapTask;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.ExecutorHolder;
import com.samsung.android.mas.utils.MasLogger;

public class MediaTextureView extends FrameLayout {
    private final MediaTextureViewBinding binding;
    private Bitmap thumbnailBitmap;
    private Bitmap blurredBitmap;
    private TextureView textureView;
    private float videoWidth;
    private float videoHeight;
    /**
     * When true, setThumbnail loads the image but keeps the thumbnail GONE and leaves the aspect
     * ratio unchanged.
     */
    private boolean removeThumbnail;
    /**
     * Read each time a blur is applied or started, so changing it does not redo a blur that is
     * already shown.
     */
    private int blurRadius = 25;
    private boolean useOriginalBitmapForBlur = false;

    public MediaTextureView(Context context) {
        this(context, null);
    }

    public MediaTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = MediaTextureViewBinding.inflate(inflater, this);
        resetBlurDefaults();
    }

    /**
     * Restores radius 25, hides the dim layer and returns to blurring the cropped thumbnail.
     */
    public void resetBlurDefaults() {
        setBgBlurRadius(25);
        setThumbnailDimLayerVisibility(View.GONE);
        setUseOriginalBitmapForBlurBg(false);
    }

    public void setThumbnailWithoutVisible(Bitmap bitmap) {
        this.thumbnailBitmap = bitmap;
        binding.mediaThumbnail.setImageBitmap(bitmap);
    }

    /**
     * The bitmap must be non-null unless removeThumbnail is set, because its size is read. Its
     * size drives the aspect ratio until onVideoEvent switches to the video size.
     */
    public void setThumbnail(Bitmap bitmap) {
        this.thumbnailBitmap = bitmap;
        binding.mediaThumbnail.setImageBitmap(bitmap);
        if (removeThumbnail) {
            setThumbnailVisibility(View.GONE);
        } else {
            setTextureSize(bitmap.getWidth(), bitmap.getHeight());
            setThumbnailVisibility(View.VISIBLE);
        }
    }

    /**
     * By default blurs only the centre 80 % of the thumbnail, trimming 10 % from each edge; e.g. a
     * 1000 x 500 bitmap gives the 800 x 400 region starting at (100, 50). With
     * useOriginalBitmapForBlur a full mutable copy is used instead, in ARGB_8888 when the source
     * has no config.
     */
    public void generateBlur() {
        // A null or recycled thumbnail only logs an error and leaves the background as it is.
        if (thumbnailBitmap == null || thumbnailBitmap.isRecycled()) {
            MasLogger.logError("MediaTextureView",
                    "bitmap is already recycled can't proceed blur");
            return;
        }
        Bitmap bitmapToBlur;
        if (useOriginalBitmapForBlur) {
            Bitmap.Config config = thumbnailBitmap.getConfig() != null ?
                    thumbnailBitmap.getConfig() : Bitmap.Config.ARGB_8888;
            bitmapToBlur = thumbnailBitmap.copy(config, true);
        } else {
            bitmapToBlur = Bitmap.createBitmap(
                    thumbnailBitmap,
                    (int) (thumbnailBitmap.getWidth() * 0.1),
                    (int) (thumbnailBitmap.getHeight() * 0.1),
                    (int) (thumbnailBitmap.getWidth() * 0.8),
                    (int) (thumbnailBitmap.getHeight() * 0.8)
            );
        }
        applyBlurEffect(bitmapToBlur);
    }

    public void setupVideo(VideoPlayer videoPlayer, Bitmap thumbnail, int videoWidth, int videoHeight) {
        // setThumbnail must run before generateBlur because the blur reads thumbnailBitmap; the
        // stored video size is used later by onVideoEvent.
        attachTextureView();
        bindTextureView(videoPlayer);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        setThumbnail(thumbnail);
        generateBlur();
    }

    public boolean hasDifferentTextureView(VideoPlayer videoPlayer) {
        // False while no texture view has been attached; otherwise true when the player holds a
        // different one.
        return textureView != null && textureView != videoPlayer.getTextureView();
    }

    public void bindTextureView(VideoPlayer videoPlayer) {
        videoPlayer.setTextureView(textureView);
    }

    private void attachTextureView() {
        // Any earlier texture view is removed so only the latest one is kept. Index 0 draws it
        // beneath the thumbnail and the other children.
        if (textureView != null) binding.adAspectRatioLayout.removeView(textureView);
        textureView = new TextureView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        binding.adAspectRatioLayout.addView(textureView, 0, params);
    }

    public void onVideoEvent(int playbackState) {
        // Only state 16 is acted on. It uses the size stored by setupVideo or setVideoSize.
        if (playbackState == 16) {
            if (binding.mediaThumbnail.getVisibility() == View.VISIBLE) {
                setThumbnailVisibility(View.GONE);
            }
            setTextureSize(videoWidth, videoHeight);
        }
    }

    public void onProgressChanged(int progress) {
    }

    public void onPlaybackStateChanged(int state) {
    }

    public void setVideoSize(float width, float height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setTextureSize(float width, float height) {
        binding.adAspectRatioLayout.setAspectRatio(width, height);
    }

    public void setThumbnailDimLayerVisibility(int visibility) {
        binding.dimBgLayer.setVisibility(visibility);
    }

    public void setBgBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setBottomGradientVisibility(int visibility) {
        binding.multiAdSlimBottomGradientBg.setVisibility(visibility);
    }

    public void setUseOriginalBitmapForBlurBg(boolean useOriginalBitmap) {
        this.useOriginalBitmapForBlur = useOriginalBitmap;
    }

    public void setNeedToRemoveThumbnail(boolean removeThumbnail) {
        this.removeThumbnail = removeThumbnail;
    }

    private void setThumbnailVisibility(int visibility) {
        if (binding.mediaThumbnail.getVisibility() != visibility) {
            binding.mediaThumbnail.setVisibility(visibility);
        }
    }

    public void applyRoundedBackground() {
        binding.adAspectRatioLayout.setBackgroundResource(R.drawable.video_ad_slim_view_rounded_background);
        binding.adAspectRatioLayout.setClipToOutline(true);
    }

    public void setBlurredBitmap(Bitmap bitmap) {
        // Callback for blurBitmapAsync. Null or recycled input is only logged, and a bitmap that
        // arrives after the view has detached is recycled here instead of being kept.
        if (bitmap == null || bitmap.isRecycled()) {
            DebugLog.logLong("MediaTextureView", "Invalid blur bitmap: null or recycled");
            return;
        }
        if (!isAttachedToWindow()) {
            DebugLog.logLong("MediaTextureView", "Blur is generated but view is detached so cannot set bitmap");
            bitmap.recycle();
            return;
        }
        this.blurredBitmap = bitmap;
        binding.backgroundThumbnail.setImageBitmap(bitmap);
    }

    public void applyBlurEffect(Bitmap bitmap) {
        // The blur happens at draw time through RenderEffect, using the same radius on both axes
        // and clamping at the edges; the bitmap's pixels are not changed.
        binding.backgroundThumbnail.setImageBitmap(bitmap);
        binding.backgroundThumbnail.setRenderEffect(
                RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP));
    }

    public void clearThumbnails() {
        binding.mediaThumbnail.setImageBitmap(null);
        binding.backgroundThumbnail.setImageBitmap(null);
    }

    /**
     * Recycles only the bitmap that setBlurredBitmap kept, not one shown through applyBlurEffect.
     */
    private void clearBlur() {
        binding.backgroundThumbnail.setImageBitmap(null);
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
        }
    }

    public void blurBitmapAsync(Bitmap bitmap) {
        // Runs BlurBitmapTask on the shared executor with the application context and the current
        // radius; the result comes back through setBlurredBitmap.
        ExecutorHolder.getInstance().getExecutor().execute(new BlurBitmapTask(
                getContext().getApplicationContext(), bitmap, blurRadius, this::setBlurredBitmap));
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // thumbnailBitmap is kept, so onFinishTemporaryDetach can show it again and redo the blur.
        clearThumbnails();
        clearBlur();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
            binding.mediaThumbnail.setImageBitmap(thumbnailBitmap);
            generateBlur();
        }
    }
}
