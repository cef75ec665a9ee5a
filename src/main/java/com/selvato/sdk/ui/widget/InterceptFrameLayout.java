/*
 * FrameLayout with two public switches for touch handling. intercept takes gestures away from its
 * children, and consume makes the layout claim every event while still running its default touch
 * handling.
 */
package com.selvato.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InterceptFrameLayout extends FrameLayout {

    // When set, touch events are kept from the child views.
    public boolean intercept;
    // When set, this layout reports every touch event as handled.
    public boolean consume;

    public InterceptFrameLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (intercept) {
            // Returning true routes the rest of the gesture to this layout's onTouchEvent, and a
            // child that was already receiving it gets ACTION_CANCEL.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (consume) {
            // super still runs for its side effects, but its result is ignored so the layout keeps
            // getting the later events of the gesture.
            super.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
