/*
 * Judges whether a view hides part of a container rectangle by combining the view's alpha, its
 * background alpha and the sampled alpha of its rendered background over the overlap. Separately,
 * it judges whether the overlap is large compared with a given view's size.
 */
package com.samsung.android.mas.internal.utils.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewOcclusion {
    // conversion alpha 8bit unsigned integer -> fraction in range (0-1)
    private static float toFraction(int alpha) {
        return alpha / 255f;
    }

    private static int getBackgroundAlpha(View v) {
        Drawable bg = v.getBackground();
        if (bg == null) return 0;  // assume fully transparent view
        return bg.getAlpha();
    }

    private static int getOverlappingAlpha(View v, Rect viewRect, Rect containerRect) {
        // Renders the background at the view's full size; computeOverlap reaches this only after
        // it has seen a non-null background.
        Bitmap bitmap = BitmapUtils.convertDrawableToBitmap(v.getBackground(), v.getWidth(), v.getHeight());
        // Without a bitmap the background is treated as transparent.
        if (bitmap == null) return 0;
        // The container is clipped to the view's visible rect and shifted relative to that rect's
        // top-left corner before sampling.
        Rect overlappingRect = RectSampler.toLocalRect(containerRect, viewRect);
        int alpha = BitmapUtils.averageAlpha(bitmap, overlappingRect);
        bitmap.recycle();
        return alpha;
    }

   private static boolean isVisibleWithAlpha(
           float v_alpha,
           int bg_alpha,
           int o_alpha) {
        float total_alpha = v_alpha;
        // A channel at 255 leaves the product unchanged; for example, view alpha 0.5 with a
        // background sample of 102 gives 0.5 * 0.4 = 0.2, which counts as visible.
        if (bg_alpha != 255) total_alpha *= toFraction(bg_alpha);
        if (o_alpha != 255) total_alpha *= toFraction(o_alpha);
        return total_alpha > 0f;
    }

    private static boolean isLargerThanHalf(View v, Rect overlappingRect) {
        // Example: for a 200 by 100 view, an intersection of 120 by 60 passes, since 120 > 100 and
        // 60 > 50.
        return overlappingRect.width() > v.getWidth() / 2
                && overlappingRect.height() > v.getHeight() / 2;
    }

    private static boolean hasSignificantIntersection(View v, Rect viewRect, Rect containerRect) {
        Rect intersection = new Rect(containerRect);
        return intersection.intersect(viewRect) && isLargerThanHalf(v, intersection);
    }

    public static boolean isOverlapping(
            View v,
            Rect viewRect,
            Rect containerRect) {

        if (v == null || viewRect == null || containerRect == null) {
            return false;
        }
        return computeOverlap(v, viewRect, containerRect);
    }

    private static boolean computeOverlap(
            View v,
            Rect viewRect,
            Rect containerRect) {
        // Check alpha of the view
        float alpha = v.getAlpha();
        // The checks run from cheapest to costliest, so the bitmap is rendered only when neither
        // the view nor its background is fully transparent.
        if (alpha == 0f) return false;

        // Check the alpha of the background
        int bg_alpha = getBackgroundAlpha(v);
        if (bg_alpha == 0) return false;

        // Check the alpha of the background where it overlaps the container
        int o_alpha = getOverlappingAlpha(v, viewRect, containerRect);
        if (o_alpha == 0) return false;

        // If the view is not transparent completely, return (total_alpha > 0)
        return isVisibleWithAlpha(alpha, bg_alpha, o_alpha);
    }

    public static boolean isSignificantOverlap(View v, Rect viewRect, Rect containerRect) {
        return hasSignificantIntersection(v, viewRect, containerRect);
    }

}
