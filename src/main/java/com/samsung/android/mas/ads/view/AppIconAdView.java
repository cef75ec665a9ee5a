/*
 * Shows one app icon from a native app-icon ad and reports its impression. setAppIconAd stores the
 * ad and icon, requests layout, starts impression tracking and opens the icon's OM session. When
 * the base view decides an impression is due, recordImpression sends a one-icon list to the ad and
 * notifies the listener only if the ad says an event was issued.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.NativeAppIconAd;
import com.samsung.android.mas.databinding.AppIconAdViewBinding;
import com.samsung.android.mas.internal.ui.BaseAdView;

import java.util.ArrayList;

public class AppIconAdView extends BaseAdView {
    private AppIconAdViewBinding binding;
    private AppIcon icon;
    private AdEventNotifier eventNotifier;
    private NativeAppIconAd nativeAd;

    public AppIconAdView(Context context) {
        this(context, null);
    }

    public AppIconAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppIconAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding =
            AppIconAdViewBinding.inflate(LayoutInflater.from(context), this);
        eventNotifier = new AdEventNotifier();
    }

    public void setAppIconAd(NativeAppIconAd nativeAd, AppIcon icon) {
        // If either argument is null the call does nothing, and any ad and icon set earlier stay
        // in place.
        if (nativeAd == null || icon == null) {
            return;
        }
        this.nativeAd = nativeAd;
        this.icon = icon;
        requestLayout();
        // Tracking starts before the OM session, and only once both fields are set, because
        // recordImpression reads them.
        startImpressionTracking();
        this.icon.startOmSession(this);
    }

    @Override
    public boolean isViewabilityTracked() {
        // Viewability is tracked only until an impression has been recorded.
        return !isImpressionRecorded();
    }

    @Override
    public void onAdViewabilityChanged(boolean aboveFiftyPercent) {
    }

    @Override
    public boolean recordImpression() {
        if (nativeAd != null) {
            ArrayList<AppIcon> icons = new ArrayList<>();
            icons.add(icon);
            // The ad's report is sent for this one icon in a new single-element list.
            boolean issueImpressionEvent = nativeAd.setImpressionEvent(icons);
            if (issueImpressionEvent) {
                eventNotifier.notifyImpression(icon.getTitle());
            }
            // Returns true for any ad product other than 1. With no ad set it returns false.
            return nativeAd.getAdProduct() != 1;
        }
        else {
            return false;
        }
    }

    @Override
    public long getImpressionDelay() {
        // A fixed impression delay of 1000, the same for every icon.
        return 1000;
    }

    public ImageView getImageView() {
        return binding.iconImageView;
    }

    @Override
    public void onWindowFocusTrueForced(boolean requestFocus) {
        super.onWindowFocusTrueForced(requestFocus);
    }

    public void setImpressionListener(AdImpressionListener listener) {
        eventNotifier.setImpressionListener(listener);
    }
}
