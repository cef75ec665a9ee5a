/*
 * A relative layout that hands its parallelogram mask to a helper. onMeasure lets the helper
 * rewrite the measure specs before the superclass uses them, and dispatchDraw wraps the child
 * drawing between the helper's mask and its outline. Setters that may change size call
 * requestLayout after updating the helper; the outline toggles only invalidate. Unlike the
 * constraint variant, it also exposes the helper's current angle. When built in code with only a
 * context, the helper is never given attributes.
 */
package com.samsung.android.game.gamehome.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ParallelogramMaskRelativeLayout extends RelativeLayout implements ParallelogramMaskLayout {
    private ParallelogramMaskHelper mParallelogramMaskHelper = new ParallelogramMaskHelper();

    public ParallelogramMaskRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public ParallelogramMaskRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mParallelogramMaskHelper.init(getContext(), attrs);
    }

    public ParallelogramMaskRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mParallelogramMaskHelper.init(getContext(), attrs, defStyleAttr);
    }

    /**
     * The order is fixed: the mask first, then the children, then the outline over them.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        mParallelogramMaskHelper.applyMask(this, canvas);
        super.dispatchDraw(canvas);
        mParallelogramMaskHelper.drawOutline(this, canvas);
    }

    /**
     * Returns the helper's value, so it reflects the latest setAngle or the attribute read in
     * init.
     */
    public float getAngle() {
        return mParallelogramMaskHelper.getAngle();
    }

    @Override
    public int getParallelogramHeight() {
        return mParallelogramMaskHelper.getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs the helper returns replace the parent's before RelativeLayout measures its
        // children.
        ParallelogramMaskHelper.MeasureResult measureResult =
                mParallelogramMaskHelper.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(
                measureResult.getWidthMeasureSpec(),
                measureResult.getHeightMeasureSpec());
    }

    @Override
    public void setAngle(@FloatRange(from = 0f, to = 45f) float angle) {
        mParallelogramMaskHelper.setAngle(angle);
        // The angle feeds the helper's measure step, so a full layout pass is requested rather
        // than just a redraw.
        requestLayout();
    }

    @Override
    public void setExpandLayoutHeight(boolean expandLayoutHeight) {
        mParallelogramMaskHelper.setExpandLayoutHeight(expandLayoutHeight);
        requestLayout();
    }

    @Override
    public void setHeight(@IntRange(from = 0) int height) {
        mParallelogramMaskHelper.setHeight(height);
        requestLayout();
    }

    @Override
    public void setMaskBottomEnabled(boolean maskBottomEnabled) {
        mParallelogramMaskHelper.setMaskBottomEnabled(maskBottomEnabled);
        requestLayout();
    }

    @Override
    public void setMaskTopEnabled(boolean maskTopEnabled) {
        mParallelogramMaskHelper.setMaskTopEnabled(maskTopEnabled);
        requestLayout();
    }

    @Override
    public void setOutlineEnabled(boolean topEnabled, boolean bottomEnabled,
                                  boolean leftEnabled, boolean rightEnabled) {
        mParallelogramMaskHelper.setOutlineEnabled(topEnabled, bottomEnabled, leftEnabled, rightEnabled);
        // Only the drawing changes here, so a redraw is requested and no new measure pass.
        invalidate();
    }
}
