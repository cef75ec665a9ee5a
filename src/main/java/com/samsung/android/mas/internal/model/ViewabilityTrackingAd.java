package com.samsung.android.mas.internal.model;

/**
 * An ad that times how long it is viewable; the banner views tell it when that changes.
 */
public interface ViewabilityTrackingAd {
    void setViewable(boolean isViewable);
}
