/*
 * A FrameLayout that caps its width at the platform maxWidth attribute read from XML. It measures
 * normally first. Only when that result is wider than the cap does it measure again with an
 * AT_MOST spec of the cap, so the children lay out within the narrower width.
 */
package com.samsung.android.game.gamehome.dex.popup.appitems;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaxWidthFrameLayout extends FrameLayout {
    private static final String TAG = MaxWidthFrameLayout.class.getSimpleName();

    /**
     * Stays WRAP_CONTENT, which is negative, when there are no attrs or no maxWidth is given. Any
     * value of zero or less turns the cap off in onMeasure.
     */
    private int mMaxWidth = LayoutParams.WRAP_CONTENT;

    public MaxWidthFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public MaxWidthFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MaxWidthFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (attrs != null) {
            int[] attribute = new int[]{android.R.attr.maxWidth};
            TypedArray arr = context.obtainStyledAttributes(attrs, attribute);

            mMaxWidth = arr.getDimensionPixelSize(0, LayoutParams.WRAP_CONTENT);

            arr.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with maxWidth 400px and a first pass of 600px, a second pass runs with AT_MOST
        // 400, so the final width is at most 400. A first pass of 300px keeps the first result
        // unchanged.
        if (0 < mMaxWidth && mMaxWidth < getMeasuredWidth()) {
            setMeasuredDimension(mMaxWidth, getMeasuredHeight());

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }
}
