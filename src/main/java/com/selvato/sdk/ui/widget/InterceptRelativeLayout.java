/*
 * RelativeLayout that leaves its touch handling unchanged and records, per dimension, the first
 * nonzero measured width and height.
 */
package com.selvato.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {

    public int cachedWidth, cachedHeight;

    public InterceptRelativeLayout(Context context) {
        this(context, null);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A field is filled only while it is still 0, so a later resize never updates it. If the
        // first pass measures 0x600 and the next 400x600, cachedHeight gets 600 from the first
        // pass and cachedWidth gets 400 from the second.
        if (cachedHeight == 0) {
            cachedHeight = getMeasuredHeight();
        }
        if (cachedWidth == 0) {
            cachedWidth = getMeasuredWidth();
        }
    }
}
