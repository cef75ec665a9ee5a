/*
 * Describes one drag: the image shown under the finger, an optional payload, the touch offset
 * inside the image and the alpha. Setters return this for chaining, and clear recycles the bitmap
 * when the drag ends.
 */
package com.samsung.android.game.animation.navigation.continuous.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class DragParams {
    private Bitmap mBitmap;
    private Object mData;
    private Point mViewShift;
    private float mAlpha = 1f;

    public DragParams(@Nullable Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Snapshots the view's current drawing into a new ARGB bitmap of its size; the view must
     * already be laid out, because a zero width or height makes createBitmap throw.
     */
    public DragParams(@NonNull View item) {
        mBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mBitmap);
        item.draw(c);
    }

    public DragParams setData(Object data) {
        mData = data;
        return this;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Point getViewShift() {
        return mViewShift;
    }

    /**
     * Offset in bitmap pixels of the touch point inside the image; while it is null the controller
     * centres the image on the finger.
     */
    public DragParams setViewShift(int x, int y) {
        mViewShift = new Point(x, y);
        return this;
    }

    public DragParams setBitmap(@NonNull Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public Object getData() {
        return mData;
    }

    /**
     * The value runs from 0 (transparent) to 1 (opaque); DraggableView scales it to a 0–255 paint
     * alpha.
     */
    public DragParams setAlpha(float alpha) {
        this.mAlpha = alpha;
        return this;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void clear() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }
}
