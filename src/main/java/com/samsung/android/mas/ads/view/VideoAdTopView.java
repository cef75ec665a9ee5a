/*
 * Video ad top view that records impressions and clicks on its video ad and forwards each
 * impression to an optional listener held by an AdEventNotifier. Viewability tracking is reported
 * as enabled unconditionally.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.mas.internal.adconstant.AdProductTypes;
import com.samsung.android.mas.internal.ui.BaseVideoTopView;

/**
 * A video ad view with autoplay options.
 */
public class VideoAdTopView extends BaseVideoTopView {

    private AdEventNotifier eventNotifier = new AdEventNotifier();

    public VideoAdTopView(Context context) {
        this(context, null);
    }

    public VideoAdTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAdTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean sendImpression() {
        if (videoAd != null) {
            videoAd.setImpressionEvent();
            eventNotifier.notifyImpression("");
            // After the impression is recorded and the listener is notified with an empty string,
            // this returns false for repeat-impression product types and true otherwise. With no
            // ad it returns false without notifying.
            return !AdProductTypes.isRepeatImpressionType(videoAd.getProductType());
        }
        return false;
    }

    @Override
    public void sendClickEvent() {
        videoAd.setClickEvent(true);
    }

    @Override
    public boolean isViewabilityTrackingEnabled() {
        return true;
    }

    public void setImpressionListener(AdImpressionListener listener) {
        eventNotifier.setImpressionListener(listener);
    }

    @Override
    public void setAutoPlayOptions(int autoPlayOption) {
        super.setAutoPlayOptions(autoPlayOption);
    }

    /**
     * Sets the bottom margin of the content container, the space left for a page indicator.
     */
    public void setMarginBottomForPageIndicator(int marginBottom){
        AdViewUtils.setMarginBottom(getContext(), binding.contentContainer, marginBottom);
    }
}
