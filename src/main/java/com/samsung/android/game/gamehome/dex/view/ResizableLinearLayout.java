/*
 * Extends LinearLayout so that one registered listener hears of each size change the framework
 * reports on this view, getting the new and old width and height after the base class has handled
 * the change.
 */
package com.samsung.android.game.gamehome.dex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.samsung.android.game.gamehome.dex.ISizeChangeListener;

public class ResizableLinearLayout extends LinearLayout {
    /**
     * Holds a single listener, so setting a new one replaces the old one and passing null turns
     * forwarding off.
     */
    private ISizeChangeListener mListener;

    public ResizableLinearLayout(@NonNull Context context) {
        super(context);
    }

    public ResizableLinearLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ResizableLinearLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int i) {
        super(context, attributeSet, i);
    }

    public ResizableLinearLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int i, @StyleRes int i2) {
        super(context, attributeSet, i, i2);
    }

    public void setSizeChangeListener(ISizeChangeListener sizeChangeListener) {
        this.mListener = sizeChangeListener;
    }

    /**
     * Runs the base implementation first, then passes the same four values on only when a listener
     * is set.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.mListener != null) {
            this.mListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
