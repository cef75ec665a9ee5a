/*
 * A LinearLayout that claims every touch event its children leave unhandled, so those touches end
 * here instead of reaching parent views.
 */
package com.samsung.android.game.gamehome.dex.discovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

public class CarrouselContainer extends LinearLayout {

    public CarrouselContainer(@NonNull Context context) {
        super(context);
    }

    public CarrouselContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarrouselContainer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CarrouselContainer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true for ACTION_DOWN makes this view the target for the rest of that gesture,
        // and the superclass click and long-press handling never runs.
        return true;
    }
}
