package com.samsung.android.mas.ads.view;

/**
 * Hears a click on an item of the ad information menu (AdInfoPopupMenu.ABOUT_AD, ...).
 */
public interface AdInfoMenuListener {
    void onAboutAdItemClicked(int menuId);
}
