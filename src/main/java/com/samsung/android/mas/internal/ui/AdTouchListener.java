package com.samsung.android.mas.internal.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the HTML ad view's skip area (kind 0): swallows touches while the countdown
 * blocks skipping.
 */
class AdTouchListener implements View.OnTouchListener {
    private final HTMLAdView adView;

    AdTouchListener(HTMLAdView adView, int kind) {
        this.adView = adView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return HTMLAdView.shouldBlockTouch(adView, view, event);
    }
}
