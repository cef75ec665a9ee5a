/*
 * Shows a video ad as a TextureView inside an aspect-ratio box, with the ad's thumbnail on top
 * until playback reaches state 5 and a blurred copy of the thumbnail behind. setVideoAd replaces
 * the texture view, hands it to the ad's player, sizes the box to the video, shows the thumbnail
 * and starts the blur on a shared executor. onPostExecute then puts the blurred result on the
 * background view. A temporary detach drops both bitmaps, and finishing it reloads the thumbnail
 * and runs the blur again.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.internal.utils.BlurUtil;
import com.samsung.android.mas.internal.utils.ExecutorProvider;

import java.util.concurrent.Executor;

/**
 * Video ad view which plays the ad.
 */
class MediaTextureView extends FrameLayout {

    private VideoAd videoAd;
    private AspectRatioLayout aspectRatioLayout;
    private TextureView textureView;
    private ImageView thumbnailView;
    private VideoPlayer videoPlayer;
    private Bitmap blurredBitmap;
    private ImageView backgroundView;
    private VideoPlayer.PlaybackInfoListener playbackListener;

    public MediaTextureView(@NonNull Context context) {
        this(context, null);
    }

    public MediaTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.mas_media_texture_view, this);
        aspectRatioLayout = (AspectRatioLayout) findViewById(R.id.adAspectRatio);
        thumbnailView = (ImageView) findViewById(R.id.adMediaThumbnail);
        backgroundView = (ImageView) findViewById(R.id.ad_backgroundThumbnail);
    }

    /**
     * A new TextureView is made on each call, and the old one is removed first so only one sits in
     * the box; index 0 places it beneath the box's other children.
     */
    private void attachTextureView() {
        if (textureView != null) {
            aspectRatioLayout.removeView(textureView);
        }
        textureView = new TextureView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        aspectRatioLayout.addView(textureView, 0, lp);
    }

    void updateAspectRatio(float widthRatio, float heightRatio) {
        setAspectRatio(widthRatio, heightRatio);
    }

    public void setAspectRatio(float widthRatio, float heightRatio) {
      aspectRatioLayout.setAspectRatio(widthRatio, heightRatio);
    }

    /**
     * Must run after attachTextureView so the player gets the newly added surface view.
     */
    private void bindVideoPlayer() {
        videoPlayer = videoAd.getVideoPlayer();
        videoPlayer.setTextureView(textureView);
    }

    public VideoAd getVideoAd() {
        return videoAd;
    }

    public void setPlayerInfoListener(VideoPlayer.PlaybackInfoListener listener) {
        this.playbackListener = listener;
    }

    public void setVideoAd(VideoAd ad) {
        this.videoAd = ad;
        attachTextureView();
        bindVideoPlayer();
        setAspectRatio(videoAd.getVideoWidth(), videoAd.getVideoHeight());
        showThumbnail();
        startBlurTask();
    }

    void startBlurTask() {
        Executor executor = ExecutorProvider.getInstance().getExecutor();
        new BlurBgTask().executeOnExecutor(executor, getContext(), videoAd.getVideoThumbImage());
    }

    void showThumbnail() {
        thumbnailView.setImageBitmap(videoAd.getVideoThumbImage());
        setThumbnailVisibility(View.VISIBLE);
    }

    /**
     * The visibility is set only when it differs from the current value.
     */
    private void setThumbnailVisibility(int visibility) {
        if (thumbnailView.getVisibility() != visibility) {
            thumbnailView.setVisibility(visibility);
        }
    }

    void onPlayerProgress(int progress) {

    }

    void onPlaybackState(int state) {
        // The thumbnail is hidden once state 5 arrives, uncovering the video surface.
        if (state == 5 && thumbnailView.getVisibility() == View.VISIBLE) {
            setThumbnailVisibility(View.GONE);
        }
    }

    void onPlayerStateEvent(int eventType) {
    }

    void onBufferEvent(int status) {

    }

    /**
     * Temporary detach frees the thumbnail and blurred bitmaps. onFinishTemporaryDetach shows them
     * again.
     */
    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        clearThumbnail();
        releaseBlur();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (videoAd != null) {
            thumbnailView.setImageBitmap(videoAd.getVideoThumbImage());
            startBlurTask();
        }
    }

    private void clearThumbnail() {
        thumbnailView.setImageBitmap(null);
    }

    /**
     * The blurred bitmap is recycled after it is taken off the view, and onFinishTemporaryDetach
     * builds a fresh one with a new blur task.
     */
    private void releaseBlur() {
        backgroundView.setImageBitmap(null);
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
        }
    }

    private class BlurBgTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return blurImage(objects);
        }

        @Override
        protected void onPostExecute(Object bitmap) {
            showBlur((Bitmap) bitmap);
        }

        /**
         * Runs on the executor thread; the params are the context and the thumbnail, in the order
         * startBlurTask passes them, blurred with radius 20.
         */
        protected Bitmap blurImage(Object... params) {
            Context context = (Context) params[0];
            Bitmap image = (Bitmap) params[1];
            int blurRadius = 20;
            return BlurUtil.getInstance().blur(context, image, blurRadius);
        }

        /**
         * Runs on the main thread and keeps the result so releaseBlur can recycle it later.
         */
        protected void showBlur(Bitmap image) {
            blurredBitmap = image;
            backgroundView.setImageBitmap(blurredBitmap);
        }
    }

}
