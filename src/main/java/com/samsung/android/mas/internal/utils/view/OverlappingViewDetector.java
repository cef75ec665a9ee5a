/*
 * Decides whether an ad view is covered by another visible view that draws above it. The
 * constructor records the path from the topmost ViewGroup ancestor down to the ad view as a list
 * of child indices. isOverlapped walks that path and, at each level, tests the later siblings
 * against the container rectangle with ViewOcclusion, because those siblings draw on top. A
 * sibling counts when it is opaque over the area and its intersection with the container is large
 * enough, or when it is large enough and one of its descendants qualifies.
 */
package com.samsung.android.mas.internal.utils.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OverlappingViewDetector {
    private final View mAdView;
    private final Rect mContainerRect;
    private List<Integer> mAdViewBranchIndices;
    private View mRootView;

    /**
     * Example: root R holds C at index 2, and C holds the ad at index 0; the upward walk collects
     * [0, 2], mRootView becomes R, and the reversal gives [2, 0], so index 0 is the level just
     * below the root.
     */
    private void computeBranchIndices() {
        mAdViewBranchIndices = new ArrayList<>();
        View child = mAdView;
        ViewGroup parent = ViewGroupUtils.getParentGroup(child);
        while (parent != null) {
           mAdViewBranchIndices.add(parent.indexOfChild(child));
           child = parent;
           parent = ViewGroupUtils.getParentGroup(child);
        }
        mRootView = child;
        Collections.reverse(mAdViewBranchIndices);
    }

    public boolean isOverlapped() {
        /// Check if we have the index chain
        if (mAdViewBranchIndices.isEmpty()) {
            // The list is empty when the ad view has no ViewGroup parent, and then no overlap is
            // reported.
            EngLog.logError("ViewOverlappingDetector",
                    "mAdViewBranchIndices is empty()");
            return false;
        }
        int last = mAdViewBranchIndices.size() - 1;
        int firstIndex = mAdViewBranchIndices.get(0);
        // Walk down the branch from the root to the ad view; at each level,
        // siblings with a higher index are drawn above the branch view.
        View v = ViewGroupUtils.getChildAt2(mRootView, firstIndex);
        // On the last pass v is the ad view itself, so its own later siblings are checked too.
        for (int i = 0; i <= last; i++) {
            if (v == null) return false;
            if (hasOverlappingSibling(v, i))
                return true;
            if (i < last)
                v = getChildAtBranch(v, i+1);
        }
        return false;
    }

    private View getChildAtBranch(View v, int i) {
        int index = mAdViewBranchIndices.get(i);
        return ViewGroupUtils.getChildAt2(v, index);
    }

    private boolean hasOverlappingSibling(View v, int i) {
        ViewGroup parent = ViewGroupUtils.getParentGroup(v);
        if (parent == null)
            return false;
        int index = mAdViewBranchIndices.get(i);
        // Only indices after the branch child are tested, since earlier siblings are drawn beneath
        // it.
        for (int j = index + 1; j < parent.getChildCount(); j++) {
            View sibling = parent.getChildAt(j);
            if (isViewOverlapped(sibling))
                return true;
        }
        return false;
    }

    private boolean hasOverlappingDescendant(View v) {
        for (int j = 0; j < ViewGroupUtils.getChildCount2(v); j++) {
            View d = ViewGroupUtils.getChildAt2(v, j);
            if (isViewOverlapped(d)) {
                return true;
            }
        }
        return false;
    }

    private boolean isViewOverlapped(View v) {
        if (!ViewUtils.isVisible(v))
            return false;
        Rect viewRect = new Rect();
        if (!ViewUtils.isGloballyVisible(v, viewRect))
            return false;
        // A non-transparent view counts only if its intersection with the container is
        // significant; a transparent view that still covers a significant area is searched for
        // qualifying children.
        if (isViewOverlappingAd(v, viewRect)) {
            boolean ret = isOverlappingAdView(viewRect);
            if (ret) Logger.debug("ViewOverlappingDetector",
                      "Ad View overlapped by opaque view : " + v);
            return ret;
        } else if (isOverlappingAdView(viewRect)) {
            return hasOverlappingDescendant(v);
        }
        return false;
    }

    private boolean isOverlappingAdView(Rect viewRect) {
        return ViewOcclusion.isSignificantOverlap(mAdView, viewRect, mContainerRect);
    }

    private boolean isViewOverlappingAd(View v, Rect viewRect) {
        return ViewOcclusion.isOverlapping(v, viewRect, mContainerRect);
    }

    public OverlappingViewDetector(View adView,
                                   Rect containerRect) {
        mAdView = adView;
        mContainerRect = containerRect;
        computeBranchIndices();
    }
}
