/*
 * Null-tolerant helpers for walking view trees: a view that is not a ViewGroup reports no children
 * and a null child, and a null view or a parent that is not a ViewGroup yields null, which ends
 * upward walks such as OverlappingViewDetector's.
 */
package com.samsung.android.mas.internal.utils.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewGroupUtils {

    public static int getChildCount2(View v) {
        if (isViewGroup(v)) {
            ViewGroup g = (ViewGroup) v;
            return g.getChildCount();
        }
        return 0;
    }

    public static View getChildAt2(View v, int i) {
        if (isViewGroup(v)) {
            ViewGroup g = (ViewGroup) v;
            return g.getChildAt(i);
        }
        return null;
    }

    public static ViewGroup getParentGroup(View v) {
        if (v == null)
            return null;
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) {
            return (ViewGroup) p;
        }
        return null;
    }

    private static boolean isViewGroup(View v) {
        return v instanceof ViewGroup;
    }
}
