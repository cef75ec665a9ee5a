/*
 * Defers one action on a target object until run, chosen by code: 0 dispatches a click on an
 * AdEventNotifier, 1 expands a CommonBannerAdView's touch area, and any other code dispatches an
 * AdInfoView click.
 */
package com.samsung.android.mas.ads.view;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ViewActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AdEventNotifier.dispatchClick((AdEventNotifier) this.target);
                break;
            case 1:
                CommonBannerAdView.expandTouchAreaOf((CommonBannerAdView) this.target);
                break;
            default:
                AdInfoView.dispatchAdInfoClick((AdInfoView) this.target);
                break;
        }
    }
}
