package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.mas.internal.ui.BaseVideoView;

/**
 * Public video view for ads; all playback behavior comes from BaseVideoView.
 */
public class AdVideoView extends BaseVideoView {

    public AdVideoView(Context context) {
        this(context, null);
    }

    public AdVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes the option to BaseVideoView unchanged.
     */
    @Override
    public void setAutoPlayOptions(int autoPlayOption) {
        super.setAutoPlayOptions(autoPlayOption);
    }

    /**
     * The ad video's menu (about this ad, hide this ad) and its "do not sell" entry are the ad
     * service's; ad services are not rebuilt, so no menu shows and these listeners are kept only.
     */
    public interface VideoAdMenuListener {
        void onAboutAdItemClicked(AdVideoView adVideoView);

        void onHideAdItemClicked(long duration, AdVideoView adVideoView);
    }

    public interface CcpaMenuClickListener {
        void onCcpaMenuClicked();
    }

    private VideoAdMenuListener videoAdMenuListener;
    private CcpaMenuClickListener ccpaMenuClickListener;

    public void setVideoAdMenuListener(VideoAdMenuListener listener) {
        videoAdMenuListener = listener;
    }

    public void setCcpaMenuClickListener(CcpaMenuClickListener listener) {
        ccpaMenuClickListener = listener;
    }
}
