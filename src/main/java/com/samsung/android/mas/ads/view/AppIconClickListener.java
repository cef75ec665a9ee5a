/*
 * Routes a click on an app icon to one of two static handlers chosen by the action code given at
 * construction: code 0 goes to the top-adapter item holder and every other code goes to the
 * single-icon view, each with the held icon and the clicked view.
 */
package com.samsung.android.mas.ads.view;

import android.view.View;

import com.samsung.android.mas.ads.AppIcon;

public final class AppIconClickListener implements View.OnClickListener {
    public final int action;
    public final AppIcon appIcon;

    public AppIconClickListener(AppIcon appIcon, int action) {
        this.action = action;
        this.appIcon = appIcon;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AppIconAdTopViewAdapter.AppIconTopAdItemViewHolder.enableIconClick(this.appIcon, view);
                break;
            default:
                SingleAppIconAdView.handleAdClick(this.appIcon, view);
                break;
        }
    }
}
