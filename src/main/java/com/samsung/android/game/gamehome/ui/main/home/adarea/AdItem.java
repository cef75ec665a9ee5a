/*
 * Pairs one app icon with the native ad it came from, so the ad area can bind and log it. The
 * policy page, CCPA portal and hide actions are forwarded to the icon.
 */
package com.samsung.android.game.gamehome.ui.main.home.adarea;

import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.NativeAppIconAd;

public class AdItem {
    private NativeAppIconAd mNativeAppIconAd;
    private AppIcon mAppIcon;

    AdItem(NativeAppIconAd nativeAppIconAd, AppIcon appIcon) {
        mNativeAppIconAd = nativeAppIconAd;
        mAppIcon = appIcon;
    }

    public NativeAppIconAd getNativeAppIconAd() {
        return mNativeAppIconAd;
    }

    public AppIcon getAppIcon() {
        return mAppIcon;
    }

    public void openPolicyPage() {
        mAppIcon.openPolicyPage();
    }

    public void openCcpaPortal() {
        mAppIcon.openCcpaPortal();
    }

    public void hideAd() {
        mAppIcon.hideThisAd();
    }
}
