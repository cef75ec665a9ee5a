/*
 * Routes a view click to one of two static ad-click handlers, chosen by the action code fixed at
 * construction, and passes along the held ad and the clicked view.
 */
package com.samsung.android.mas.ads.view;

import android.view.View;

import com.samsung.android.mas.ads.AdInfo;
import com.samsung.android.mas.ads.NativeBannerAd;
import com.samsung.android.mas.ads.VideoAd;

public final class AdInfoClickListener implements View.OnClickListener {
    public final int action;
    public final AdInfo adInfo;

    public AdInfoClickListener(AdInfo adInfo, int action) {
        this.action = action;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Code 0 needs adInfo to be a NativeBannerAd and every other code needs a VideoAd, or
            // the cast throws ClassCastException.
            case 0:
                MultiAdSlimBannerView.handleAdClick((NativeBannerAd) this.adInfo, view);
                break;
            default:
                MultiAdSlimVideoView.handleAdClick((VideoAd) this.adInfo, view);
                break;
        }
    }
}
