package com.samsung.android.mas.internal.ui;

import android.view.View;

/**
 * Click listener of the HTML ad view's skip area (kind 0): reports the close click.
 */
class AdClickListener implements View.OnClickListener {
    private final HTMLAdView adView;

    AdClickListener(HTMLAdView adView, int kind) {
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        HTMLAdView.fireCloseClicked(adView, view);
    }
}
