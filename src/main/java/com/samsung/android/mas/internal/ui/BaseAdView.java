package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The base of the ad views: ViewabilityTrackingView under the names the views call. A view
 * tracks viewability unless it says otherwise, and its impression counts once the ad has stayed
 * viewable for getImpressionDelay unless recordImpression or sendImpression refuses it.
 */
public abstract class BaseAdView extends ViewabilityTrackingView {

    /** Whether the view loads an MRAID page itself when its ad is set. */
    protected boolean mraidEnabled;

    public BaseAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isViewabilityTracked() {
        return !isViewabilityDisabled();
    }

    /** A view that does not report viewability overrides this. */
    public boolean isViewabilityDisabled() {
        return false;
    }

    public boolean recordImpression() {
        return sendImpression();
    }

    public boolean sendImpression() {
        return true;
    }

    /** Starts tracking once the view holds its ad. */
    public void startImpressionTracking() {
        onAdChanged();
    }

    public void startImpressionCheck() {
        onAdChanged();
    }

    public boolean isImpressionRecorded() {
        return isImpressionSent();
    }

    @Override
    public boolean canTrackViewability() {
        return isViewabilityTracked();
    }

    @Override
    public boolean isImpressionEligible() {
        return recordImpression();
    }
}
