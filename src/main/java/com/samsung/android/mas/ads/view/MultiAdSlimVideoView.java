/*
 * Stacks an inner video view and a title vertically. setVideoAd binds the ad to the video view,
 * shows its title and gives the title its own click listener. Auto-play options, the impression
 * listener and forced window focus are passed straight to the inner video view.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.databinding.MultiAdSlimVideoViewBinding;

public class MultiAdSlimVideoView extends LinearLayout {

    /**
     * The auto-play values are distinct single bits, and this class only forwards them to the
     * video view.
     */
    public static final int AUTO_PLAY_ON_WIFI = 0x04;
    public static final int AUTO_PLAY_ON_MOBILE_DATA = 0x08;
    public static final int AUTO_PLAY_NONE = 0x10;

    private final MultiAdSlimVideoViewBinding binding;

    public MultiAdSlimVideoView(Context context) {
        this(context, null);
    }

    public MultiAdSlimVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiAdSlimVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        binding = MultiAdSlimVideoViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public static void handleAdClick(VideoAd videoAd, View v) {
        markAdClicked(videoAd, v);
    }

    private static void markAdClicked(VideoAd videoAd, View v) {
        videoAd.setClickEvent(true);
    }

    /**
     * videoAd must be non-null, because its title is read after the video view is bound.
     */
    public void setVideoAd(VideoAd videoAd) {
        binding.videoView.setVideoAd(videoAd);
        binding.title.setText(videoAd.getTitle());
        // Title taps are handled by AdInfoClickListener with this ad and 1, not by handleAdClick.
        binding.title.setOnClickListener(new AdInfoClickListener(videoAd, 1));
    }

    public void setAutoPlayOptions(int options) {
        binding.videoView.setAutoPlayOptions(options);
    }

    public void setImpressionListener(AdImpressionListener listener) {
        binding.videoView.setImpressionListener(listener);
    }

    public void onWindowFocusTrueForced(boolean forced) {
        binding.videoView.onWindowFocusTrueForced(forced);
    }
}
