/*
 * Records, on the elapsedRealtime clock, when a view first becomes visible and when it is first
 * hidden afterward, then reports both spans as a ViewInfo. onVisibilityChanged ignores every call
 * after the first hide. getViewInfo returns null if the view was never visible or either span is
 * negative. If the view is still visible, the call fixes the hide time at that moment.
 */
package com.samsung.android.mas.internal.model;

import android.os.SystemClock;

public class VisibilityTimer {

    private Long firstVisibleTime;
    private Long firstHiddenTime;
    private boolean finished;

    private boolean isFirstVisible(boolean isVisible) {
        return isVisible && firstVisibleTime == null;
    }

    private boolean isFirstHidden(boolean isVisible) {
        // A hide counts only after the view has been visible once.
        return !isVisible && firstVisibleTime != null && firstHiddenTime == null;
    }

    private Long getTimeFromFirstVisible(long loadTime) {

        if (firstVisibleTime == null) {
            return null;
        }

        // For example, load 1000 and visible 1300 give 300; a visible time before the load gives
        // null.
        long diff = firstVisibleTime - loadTime;
        if (diff < 0) {
            return null;
        }
        return diff;
    }

    public ViewInfo getViewInfo(long loadTime) {

        Long fromFirstVisible = getTimeFromFirstVisible(loadTime);
        if (fromFirstVisible == null) {
            return null;
        }

        Long visibleDuration = getVisibleDuration();
        if (visibleDuration == null) {
            return null;
        }

        return new ViewInfo(fromFirstVisible, visibleDuration);
    }

    private Long getVisibleDuration() {
        if (firstVisibleTime == null) {
            return null;
        }
        // This stores the hide time for good: a later hidden event no longer matches
        // isFirstHidden, even though finished stays false.
        if (firstHiddenTime == null) {
            firstHiddenTime = SystemClock.elapsedRealtime();
        }

        long diff = firstHiddenTime - firstVisibleTime;
        if (diff < 0) {
            return null;
        }
        return diff;
    }

    public void onVisibilityChanged(boolean isVisible) {
        if (finished) {
            return;
        }

        if (isFirstVisible(isVisible)) {
            firstVisibleTime = SystemClock.elapsedRealtime();
        } else if (isFirstHidden(isVisible)) {
            firstHiddenTime = SystemClock.elapsedRealtime();
            finished = true;
        }
    }
}
