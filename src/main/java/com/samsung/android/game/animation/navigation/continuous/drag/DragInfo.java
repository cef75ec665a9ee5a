/*
 * Holds the shared state handed to every container callback during a drag. It carries the pointer
 * position in root coordinates, the DragParams, the floating view, the root view, and a key/value
 * map that containers can use to pass data between callbacks. DragController owns a single
 * instance, updates its position on every touch and clears it after each drag.
 */
package com.samsung.android.game.animation.navigation.continuous.drag;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import com.samsung.android.game.animation.navigation.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class DragInfo {

    private static final String TAG = DragInfo.class.getSimpleName();
    private final Map<Object, Object> mData = new HashMap<>();
    private View mDragSupportContainer;
    private final PointF mDragCoordinate = new PointF();
    private DragParams mDragParams;
    private DraggableView mDraggableView;

    public void setDragSupportContainer(View dragSupportContainer) {
        this.mDragSupportContainer = dragSupportContainer;
    }

    /**
     * Passes the root-relative position to Utils.getCoordsSelf together with the target and root,
     * which writes the result into the array; with no root set, as outside a drag, it returns {0,
     * 0}.
     */
    public float[] getLocalizedCoordinates(View target) {
        final float[] coordinates = new float[2];
        if (mDragSupportContainer != null) {
            coordinates[0] = mDragCoordinate.x;
            coordinates[1] = mDragCoordinate.y;
            Utils.getCoordsSelf(target, mDragSupportContainer, coordinates);
        }
        return coordinates;
    }

    public DragParams getDragParams() {
        return mDragParams;
    }

    public void setDragParams(DragParams dragParams) {
        this.mDragParams = dragParams;
    }

    public void setDraggableView(DraggableView draggableView) {
        this.mDraggableView = draggableView;
    }

    public DraggableView getDraggableView() {
        return mDraggableView;
    }

    public void putData(Object key, Object value) {
        mData.put(key, value);
    }

    public Object getData(Object key) {
        return mData.get(key);
    }

    public boolean hasData(Object key) {
        // A key mapped to null counts as absent.
        return mData.get(key) != null;
    }

    public float getX() {
        return mDragCoordinate.x;
    }

    public void setX(float x) {
        mDragCoordinate.x = x;
    }

    public float getY() {
        return mDragCoordinate.y;
    }

    public void setY(float y) {
        mDragCoordinate.y = y;
    }

    /**
     * The position is kept, so the next startDrag still sees the latest touch. Clearing recycles
     * the params' bitmap, so the image passed in is unusable once a drag ends.
     */
    public void clear() {
        Log.d(TAG, "clear: ");
        mData.clear();
        mDragSupportContainer = null;
        if (mDragParams != null) {
            mDragParams.clear();
            mDragParams = null;
        }
        mDraggableView = null;
    }
}
