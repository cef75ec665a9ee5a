/*
 * Shows a video ad's title, an optional icon and a call-to-action button, and records a click on
 * the ad when the view or the button is tapped. setVideoAd stores the ad and binds it into the
 * inflated layout. The shared click listener reads the stored ad at click time, so taps before any
 * ad is set do nothing.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.databinding.VideoAdDetailBinding;

/**
 * A Detail view to show Video Ad Information.
 */
public class VideoAdDetailView extends FrameLayout {

    private VideoAdDetailBinding binding;

    private VideoAd videoAd;

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoAd != null) {
                videoAd.setClickEvent(true);
            }
        }
    };

    public VideoAdDetailView(Context context) {

        this(context, null);
    }

    public VideoAdDetailView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public VideoAdDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater li = LayoutInflater.from(context);
        // Passing true attaches the inflated layout as children of this view.
        binding = VideoAdDetailBinding.inflate(li, this, true);
        setOnClickListener(clickListener);
    }

    /**
     * @param videoAd VideoAd pass to the view.
     */
    public void setVideoAd(VideoAd videoAd) {
        this.videoAd = videoAd;
        bindViews();
    }

    private void bindViews() {
        // A null ad leaves the previously bound title, icon and button listener in place.
        if (videoAd != null) {

            binding.titleText.setText(videoAd.getTitle());
            binding.ctaButton.setOnClickListener(clickListener);

            Bitmap adIcon = videoAd.getAdIcon();
            if (adIcon != null) {
                // With no icon the image view is hidden rather than left showing an earlier ad's
                // icon.
                binding.appIcon.setImageBitmap(videoAd.getAdIcon());
                binding.appIcon.setVisibility(VISIBLE);
            } else {
                binding.appIcon.setVisibility(GONE);
            }
        }
    }
}
