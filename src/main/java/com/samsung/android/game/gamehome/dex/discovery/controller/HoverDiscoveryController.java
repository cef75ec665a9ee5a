/*
 * Switches a view's pointer icon to a hand while the pointer hovers over it or a touch is down or
 * moving on it. It switches back to an arrow on hover exit or touch up. apply registers one
 * instance as both the hover and the touch listener. Both handlers return false, so the view's own
 * handling still runs.
 */
package com.samsung.android.game.gamehome.dex.discovery.controller;

import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;

import com.samsung.android.game.gamehome.dex.utils.PointerUtils;

public class HoverDiscoveryController implements View.OnHoverListener, View.OnTouchListener {

    @Override
    public boolean onHover(View v, MotionEvent event) {
        // Any other hover action leaves the current icon as it is.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            applyHandPointer(v);
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            applyDefaultPointer(v);
        }
        // Do not consume hover event.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            applyHandPointer(v);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            applyDefaultPointer(v);
        }
        // Do not consume the motion event. Only listen.
        return false;
    }

    private void applyHandPointer(View view) {
        PointerUtils.setPointerIconType(view, PointerIcon.TYPE_HAND);
    }

    private void applyDefaultPointer(View view) {
        PointerUtils.setPointerIconType(view, PointerIcon.TYPE_ARROW);
    }

    /**
     * A view holds one hover listener and one touch listener, so these calls replace any already
     * set.
     */
    public void apply(View view) {
        view.setOnHoverListener(this);
        view.setOnTouchListener(this);
    }
}
