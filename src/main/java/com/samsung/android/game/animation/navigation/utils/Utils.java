/*
 * Static helpers for scene animation: two error reporters, a pair of converters and an RTL check.
 * The converters carry a point between a view's local space and an ancestor's space by walking the
 * parent chain and applying each view's scroll, position and transform matrix. They also return
 * the product of the scales they pass.
 */
package com.samsung.android.game.animation.navigation.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Process;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public final class Utils {
    private static final String TAG = Utils.class.getSimpleName();

    private Utils() {
    }

    /**
     * Logs with a stack trace and then kills the app's own process; the one-argument overload only
     * logs.
     */
    public static void ooops() {
        Log.e(TAG, "ooops: ", new IllegalStateException("ooops"));
        Process.killProcess(Process.myPid());
    }

    public static void ooops(String message) {
        Log.e(TAG, message + ": ", new IllegalStateException("ooops"));
    }

    /**
     * Maps a point in view's local space outward through every level up to and including root,
     * whose own scroll, transform and position are applied too. The result is written back rounded
     * to whole pixels. Example: a plain view at left 10, top 20 in an untransformed root at 0,0
     * turns (5, 5) into (15, 25).
     */
    public static PointF getCoordsToParent(View view, View root, float[] coords) {
        float[] tmpCoords = new float[]{coords[0], coords[1]};

        ArrayList<View> ancestors = new ArrayList<>();
        View vSource = view;
        while (vSource != root && vSource != null) {
            ancestors.add(vSource);
            vSource = (View) vSource.getParent();
        }
        ancestors.add(root);
        PointF scaleResult = new PointF(1.0f, 1.0f);
        for (int i = 0; i < ancestors.size(); i++) {
            vSource = ancestors.get(i);
            if (vSource != view) {
                tmpCoords[0] -= vSource.getScrollX();
                tmpCoords[1] -= vSource.getScrollY();
            }
            vSource.getMatrix().mapPoints(tmpCoords);
            tmpCoords[0] += vSource.getLeft();
            tmpCoords[1] += vSource.getTop();
            scaleResult.x *= vSource.getScaleX();
            scaleResult.y *= vSource.getScaleY();
        }

        coords[0] = Math.round(tmpCoords[0]);
        coords[1] = Math.round(tmpCoords[1]);

        return scaleResult;
    }

    /**
     * Reverses getCoordsToParent by walking from root down to view. At each level it adds that
     * level's scroll, and for every level below root it subtracts the position and applies the
     * inverted matrix, so the example's (15, 25) maps back to (5, 5). The result is not rounded,
     * and the returned scale leaves out root's own scale.
     */
    public static PointF getCoordsSelf(View view, View root, final float[] coords) {
        ArrayList<View> ancestors = new ArrayList<>();
        float[] tmpCoords = new float[]{coords[0], coords[1]};
        View vSource = view;
        while (vSource != root && vSource != null) {
            ancestors.add(vSource);
            vSource = (View) vSource.getParent();
        }
        ancestors.add(root);
        PointF startScale = new PointF(1.0f, 1.0f);
        int count = ancestors.size();
        // Reused as the destination of each invert call, so no matrix is allocated per level.
        Matrix matrix = new Matrix();
        for (int i = count - 1; i >= 0; i--) {
            View v = ancestors.get(i);
            // parentView holds the next level down toward view, that is, the child of v.
            View parentView = (i > 0) ? ancestors.get(i - 1) : null;
            tmpCoords[0] += v.getScrollX();
            tmpCoords[1] += v.getScrollY();
            if (parentView != null) {
                tmpCoords[0] -= parentView.getLeft();
                tmpCoords[1] -= parentView.getTop();
                Matrix localMatrix = parentView.getMatrix();
                localMatrix.invert(matrix);
                matrix.mapPoints(tmpCoords);
                startScale.x *= parentView.getScaleX();
                startScale.y *= parentView.getScaleY();
            }
        }

        coords[0] = tmpCoords[0];
        coords[1] = tmpCoords[1];

        return startScale;
    }

    /**
     * Checks for layout direction
     *
     * @param context context to get configuration directly
     * @return true if layout direction is RTL
     * false otherwise
     */
    public static boolean isRtl(@NonNull Context context) {
        final Configuration config = context.getResources().getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
