/*
 * Reads a width and height from the view's XML attributes at construction and applies them as
 * bounds to one compound drawable, so that drawable is drawn at that size instead of its intrinsic
 * size.
 */
package com.selvato.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selvato.sdk.R;

/**
 * 显示的Drawable的大小
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * Pixel sizes from the drawableWidth and drawableHight attributes, truncated to int. They are
     * -1 when an attribute is missing, and then parseAttributes leaves the drawables untouched.
     */
    public int drawableWidth;
    public int drawableHeight;

    public DrawableTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        if (a == null) return;

        try {
            drawableWidth = (int) a.getDimension(R.styleable.DrawableTextView_drawableWidth, -1);
            drawableHeight = (int) a.getDimension(R.styleable.DrawableTextView_drawableHight, -1);
            // Both sizes are required: if either attribute is absent or negative, nothing is
            // resized.
            if (drawableWidth < 0 || drawableHeight < 0) return;

            Drawable[] drawables = getCompoundDrawables();
            if (drawables == null) return;

            // Sizes the first non-null compound drawable and keeps only that one.
            Drawable drawable;
            // getCompoundDrawables returns left, top, right and bottom in that order. For example,
            // with only a top drawable, index 1 matches and gets the bounds drawableWidth by
            // drawableHeight.
            if ((drawable = drawables[0]) != null) {
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                // setCompoundDrawables keeps the bounds just set, and the null arguments clear the
                // other three sides.
                setCompoundDrawables(drawable, null, null, null);
            } else if ((drawable = drawables[1]) != null) {
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                setCompoundDrawables(null, drawable, null, null);
            } else if ((drawable = drawables[2]) != null) {
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                setCompoundDrawables(null, null, drawable, null);
            } else if ((drawable = drawables[3]) != null) {
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                setCompoundDrawables(null, null, null, drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally so the array is released on the early returns and on exceptions.
            a.recycle();
        }
    }
}
