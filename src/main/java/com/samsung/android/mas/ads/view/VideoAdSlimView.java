package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.mas.internal.adconstant.AdSourceType;
import com.samsung.android.mas.internal.ui.BaseVideoSlimView;

/**
 * A video ad view with autoplay options.
 */
public class VideoAdSlimView extends BaseVideoSlimView {

    private AdEventNotifier eventNotifier = new AdEventNotifier();

    public VideoAdSlimView(Context context) {
        this(context, null);
    }

    public VideoAdSlimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAdSlimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean sendImpression() {
        // The impression listener receives an empty string. The return is false with no ad or for
        // a repeat-impression product type (a roadblock, which holds the placement and repeats), and
        // true otherwise.
        if (videoAd != null) {
            videoAd.setImpressionEvent();
            eventNotifier.notifyImpression("");
            return !AdSourceType.isRoadblock(videoAd.getProductType());
        }
        return false;
    }

    @Override
    public void recordClick() {

        // Clicks are ignored until a video ad is set.
        if (videoAd != null) {
            videoAd.setClickEvent(true);
        }
    }

    @Override
    public boolean isViewabilityTracked() {
        return true;
    }

    public void setImpressionListener(AdImpressionListener impressionListener) {
        eventNotifier.setImpressionListener(impressionListener);
    }

    @Override
    public void setAutoPlayOptions(int autoPlayOption) {
        super.setAutoPlayOptions(autoPlayOption);
    }

    @Override
    public void onWindowFocusTrueForced(boolean hasFocus) {
        super.onWindowFocusTrueForced(hasFocus);
    }
}
