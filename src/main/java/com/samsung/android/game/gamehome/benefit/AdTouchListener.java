/*
 * Pairs the start and end of each touch with stopping and restarting the fragment's auto-scroll.
 */
package com.samsung.android.game.gamehome.benefit;

import android.view.MotionEvent;
import android.view.View;

/**
 * The event banner stops turning by itself while a finger is on it.
 */
class AdTouchListener implements View.OnTouchListener {
    private final BenefitTabContentFragment fragment;

    AdTouchListener(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.cancelAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture restarts the turning too, or a gesture that ends in cancel would
            // leave the banner stopped.
            case MotionEvent.ACTION_CANCEL:
                fragment.startAutoScroll();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still gets it.
        return false;
    }
}
