/*
 * A FrameLayout that passes each hover event it receives to an optional extra listener. Normal
 * dispatch to itself and its children runs first, so outside code can watch hovering over the
 * whole area without the children losing their events.
 */
package com.samsung.android.game.gamehome.dex.base;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class BannerAreaContainer extends FrameLayout {

    /**
     * Set through setDispatchHoverListener; when null, no extra callback is made.
     */
    private View.OnHoverListener mOnHoverListener;

    public void setDispatchHoverListener(View.OnHoverListener onHoverListener) {
        this.mOnHoverListener =onHoverListener;
    }

    public BannerAreaContainer(@NonNull Context context) {
        super(context);
    }

    public BannerAreaContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAreaContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerAreaContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The listener's return value is ignored; the result of normal dispatch is what gets returned.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        boolean res =super.dispatchHoverEvent(event);
        if(mOnHoverListener!=null) mOnHoverListener.onHover(this, event);
        return res;
    }
}
