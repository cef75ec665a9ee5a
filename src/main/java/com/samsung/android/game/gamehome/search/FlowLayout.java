/*
 * Lays children out left to right and wraps to a new row when the next child plus its margins
 * would exceed the width. onMeasure walks the children to find the widest row and the sum of row
 * heights. onLayout repeats the same wrap test against the measured width and places each row
 * below the previous row's tallest child. The generate methods supply margin layout params, which
 * both passes read.
 */
package com.samsung.android.game.gamehome.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected LayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return new MarginLayoutParams(layoutParams);
    }

    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }

    /**
     * Children added without params fill the parent in both directions, since -1 is MATCH_PARENT.
     */
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(-1, -1);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        int children = this.getChildCount();

        for(int i = 0; i < children; ++i) {
            View child = this.getChildAt(i);
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = child.getLayoutParams();
            // Non-margin params fall back to zero margins here, whereas onLayout casts directly.
            MarginLayoutParams margins = lp instanceof MarginLayoutParams ? (MarginLayoutParams)lp : new MarginLayoutParams(0, 0);
            int childWidth = child.getMeasuredWidth() + margins.leftMargin + margins.rightMargin;
            int childHeight = child.getMeasuredHeight() + margins.topMargin + margins.bottomMargin;
            // Opens a new row when the child would overflow: with a width of 300, a row at 250 and
            // a child of 80, 330 > 300, so the finished row's height is added and the child starts
            // the next row.
            if (lineWidth + childWidth > widthSize) {
                width = Math.max(lineWidth, width);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last child closes the final row, whose height and width would otherwise be
            // dropped. With no children, both stay 0.
            if (i == children - 1) {
                height += lineHeight;
                width = Math.max(width, lineWidth);
            }
        }

        // 1073741824 is MeasureSpec.EXACTLY: an exact spec keeps the parent's size, and any other
        // mode reports the content size.
        this.setMeasuredDimension(widthMode == 1073741824 ? widthSize : width, heightMode == 1073741824 ? heightSize : height);
    }

    protected void onLayout(boolean change, int left, int top, int right, int bottom) {
        int lineLeft = 0;
        int lineTop = 0;
        int lineHeight = 0;
        int children = this.getChildCount();

        for(int i = 0; i < children; ++i) {
            View child = this.getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams)child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The child's width is added before the test, so the child's left edge is lineLeft
            // minus its width. With a width of 300 and children of 120, the first three lefts come
            // out as 0, 120 and then 0 again on the next row, because 360 > 300.
            lineLeft += childWidth;
            if (lineLeft > this.getMeasuredWidth()) {
                lineLeft = childWidth;
                lineTop += lineHeight;
                lineHeight = childHeight;
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
            }

            int cLeft = lineLeft - childWidth + lp.leftMargin;
            int cTop = lineTop + lp.topMargin;
            int cRight = cLeft + child.getMeasuredWidth();
            int cBottom = cTop + child.getMeasuredHeight();
            child.layout(cLeft, cTop, cRight, cBottom);
        }

    }
}
