/*
 * One click listener class that serves three roles on an InterstitialLightVideoAdView, picked by
 * type, each passing the click on to a static method of that view.
 */
package com.samsung.android.mas.internal.ui;

import android.view.View;

public final class InterstitialClickListener implements View.OnClickListener {

    public final int type;
    public final InterstitialLightVideoAdView view;

    public InterstitialClickListener(InterstitialLightVideoAdView view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 records a click, 1 forwards a view-event click, and any other value is handled as
        // a sound click.
        switch (type) {
            case 0: {
                InterstitialLightVideoAdView.forwardRecordClick(this.view, view);
                break;
            }
            case 1: {
                InterstitialLightVideoAdView.forwardNotifyViewEventClick(this.view, view);
                break;
            }
            default: {
                InterstitialLightVideoAdView.forwardSoundClick(this.view, view);
                break;
            }
        }
    }
}
