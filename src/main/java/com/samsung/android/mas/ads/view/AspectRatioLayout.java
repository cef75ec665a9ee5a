/*
 * Sizes a frame layout to a set width-to-height ratio, at the largest size the parent's measure
 * specs allow. onMeasure first measures normally, then scales the ratio by a factor taken from the
 * bounded dimensions and measures again with exact sizes. setAspectRatio stores the ratio and asks
 * for a new layout.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

class AspectRatioLayout extends FrameLayout {
    private float widthRatio;
    private float heightRatio;

    public AspectRatioLayout(@NonNull Context context) {
        this(context, null);
    }

    public AspectRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero or less, including the default before setAspectRatio is called, keeps
        // the plain measurement.
        if (widthRatio <= 0 || heightRatio <= 0) return;

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        float factor;
        if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
            factor = 1;
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            factor = height / heightRatio;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            factor = width / widthRatio;
        } else {
            // When both sides are bounded, the smaller factor wins so the box fits: 16:9 in
            // 1080x1000 gives min(67.5, 111.1) = 67.5, so 1080x607. With both sides unspecified,
            // the factor is 1 and the raw ratio values become the pixel size.
            factor = Math.min(width / widthRatio, height / heightRatio);
        }

        int w = (int) (widthRatio * factor);
        int h = (int) (heightRatio * factor);

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        requestLayout();
    }
}
