package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.VideoPlayer;

/**
 * Shows video in a TextureView held inside an AspectRatioLayout, alongside an end-card image.
 * setPlayer stores the dimensions, swaps in a fresh TextureView, hands it to the player and then
 * applies the aspect ratio. setVideoDimensions later updates the ratio only for sizes that are
 * changed and nonzero. onPlaybackStateChanged shows the end card only for state 128. Setting a
 * null end-card drawable drops the image view reference, which turns off end-card visibility
 * changes until a drawable is set again.
 */
public class LightVideoMediaTextureView extends FrameLayout {
    private AspectRatioLayout aspectRatioLayout;
    private ImageView endCardView;
    private TextureView textureView;
    private float videoWidth;
    private float videoHeight;

    public LightVideoMediaTextureView(Context context) {
        this(context, null);
    }

    public LightVideoMediaTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightVideoMediaTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.light_video_media_texture_view, this);
        aspectRatioLayout = findViewById(R.id.video_texture);
        endCardView = findViewById(R.id.end_card);
    }

    void setVideoDimensions(float videoWidth, float videoHeight) {
        // For example, 1280x720 followed again by 1280x720 does nothing, and 0x720 is ignored,
        // keeping the earlier size and ratio.
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            if (videoWidth != 0 && videoHeight != 0) {
                this.videoWidth = videoWidth;
                this.videoHeight = videoHeight;
                applyAspectRatio(videoWidth, videoHeight);
            }
        }
    }

    void onPlaybackStateChanged(int state) {
        // Any state other than 128 hides the end card.
        setEndCardVisibility(state == 128 ? VISIBLE : GONE);
    }

    private void setEndCardVisibility(int isVisible){
        // Null after setEndCardDrawable(null), so no state change alters the end card until a
        // drawable is set again.
        if (endCardView == null) return;
        if (endCardView.getVisibility() != isVisible) {
            endCardView.setVisibility(isVisible);
        }
    }

    public void setPlayer(VideoPlayer player, int width, int height) {
        // Unlike setVideoDimensions, this makes no zero check; the values go straight into the
        // aspect ratio.
        videoWidth = width;
        videoHeight = height;
        resetTextureView();
        attachTextureView(player);
    }

    public void setEndCardDrawable(Drawable image) {
        if (image != null) {
            if (endCardView == null) {
                // Looked up again here because an earlier null drawable dropped the reference.
                endCardView = findViewById(R.id.end_card);
            }
            endCardView.setImageDrawable(image);
        } else {
            // Dropping the reference makes visibility changes a no-op until a drawable is set again.
            endCardView = null;
        }
    }

    private void resetTextureView() {
        // The old TextureView is removed so that only the new one stays in the layout.
        if (textureView != null) {
            aspectRatioLayout.removeView(textureView);
        }
        textureView = new TextureView(getContext());
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added at index 0, so it is drawn before, and therefore below, any other children of the
        // layout.
        aspectRatioLayout.addView(textureView, 0, params);
    }

    private void attachTextureView(VideoPlayer videoPlayer) {
        // The player receives the new TextureView before the stored ratio is applied to its
        // container.
        videoPlayer.setTextureView(textureView);
        applyAspectRatio(videoWidth, videoHeight);
    }

    private void applyAspectRatio(float width, float height) {
        aspectRatioLayout.setAspectRatio(width, height);
    }
}
