/*
 * Picks a grid of sample points from a rectangle and converts an overlap into another rectangle's
 * local coordinates.
 */
package com.samsung.android.mas.internal.utils.view;

import android.graphics.Rect;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RectSampler {
    // Sample 9 points from given rect
    public static List<Pair<Integer, Integer>> samplePoints(Rect r) {
        if (r == null || r.isEmpty()) return Collections.emptyList();
        int w = r.width();
        int h = r.height();
        List<Pair<Integer, Integer>> list = new ArrayList<>(9);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Example: for (10,20,110,60), x takes 10, 60, 110 and y takes 20, 40, 60; the
                // clamps below turn 110 into 109 and 60 into 59, keeping every point inside the
                // rect.
                int x = r.left + i * w / 2;
                int y = r.top + j * h / 2;
                x = x < r.right ? x : r.right - 1;
                y = y < r.bottom ? y : r.bottom - 1;
                list.add(new Pair(x, y));
            }
        }
        return list;
    }

    private static Rect intersectWith(Rect r, Rect src) {
        Rect dst = new Rect(src);
        dst.intersect(r);
        return dst;
    }

    public static Rect toLocalRect(Rect r, Rect src) {
        // If the rectangles do not intersect, Rect.intersect leaves the copy of src unchanged, so
        // the result is all of src in local coordinates.
        Rect dst = intersectWith(r, src);
        dst.set(dst.left - src.left,
                dst.top - src.top,
                dst.right - src.left,
                dst.bottom - src.top);
        return dst;
    }
}
