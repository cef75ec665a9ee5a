/*
 * Floating view that draws a copy of the drag image at its own size and follows the pointer
 * through translation instead of layout position, keeping the grabbed point under the finger. show
 * edits the existing layout params, so it runs after the view is added to a parent. changePosition
 * mirrors x in right-to-left layouts.
 */
package com.samsung.android.game.animation.navigation.continuous.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.game.animation.navigation.utils.Utils;

public class DraggableView extends View {
    private Bitmap mBitmap;
    private int mStartX;
    private int mStartY;
    private final boolean mIsRtl;
    private Paint mPaint;

    public DraggableView(Context context, Bitmap bitmap, int sX, int sY, int x1, int y1,
                      int x2, int y2) {
        super(context);
        mStartX = sX;
        mStartY = sY;
        // createBitmap takes x, y, width and height, so x2 and y2 act as the width and height; the
        // copy stays valid after DragParams recycles the original.
        mBitmap = Bitmap.createBitmap(bitmap, x1, y1, x2, y2);

        // Measuring at once with an unspecified spec gives the view the bitmap's size through
        // onMeasure.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        mIsRtl = Utils.isRtl(context);
    }

    /**
     * Example: with mStartX 50 and mStartY 30, a touch at (200, 300) gives a translation of (150,
     * 270).
     */
    public void show(int x, int y) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = mBitmap.getWidth();
        params.height =  mBitmap.getHeight();
        setLayoutParams(params);
        setTranslationX(x - mStartX);
        setTranslationY(y - mStartY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mBitmap.getWidth(), mBitmap.getHeight());
    }

    void changePosition(int x, int y) {
        // RTL example: parent width 1000, touch x 200, mStartX 50, so x becomes 800 and the
        // translation is -(800 - 50) = -750.
        final int xDirection = mIsRtl ? -1 : 1;
        x = mIsRtl ? ((ViewGroup)getParent()).getWidth() - x : x;
        setTranslationX((x - mStartX) * xDirection);
        setTranslationY(y - mStartY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
    }

    /**
     * Colour 0 removes the filter; any other colour tints the drawn pixels through SRC_ATOP.
     */
    public void setColor(int color) {
        if (mPaint == null) {
            mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        }
        if (color != 0) {
            mPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        } else {
            mPaint.setColorFilter(null);
        }
        invalidate();
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // The paint alpha is 255 scaled by alpha, truncated: 0.5 gives 127.
        mPaint.setAlpha((int) (255 * alpha));
        invalidate();
    }
}
