/*
 * Pairs the time from load until first visibility with how long that first visible period lasted,
 * as built by VisibilityTimer.
 */
package com.samsung.android.mas.internal.model;

public class ViewInfo {

    private long durationFromOnAdLoadedToFirstHalfVisible;
    private long durationFirstHalfVisibleLasted;

    public ViewInfo(long durationFromOnAdLoadedToFirstHalfVisible, long durationFirstHalfVisibleLasted) {
        this.durationFromOnAdLoadedToFirstHalfVisible = durationFromOnAdLoadedToFirstHalfVisible;
        this.durationFirstHalfVisibleLasted = durationFirstHalfVisibleLasted;
    }
}
