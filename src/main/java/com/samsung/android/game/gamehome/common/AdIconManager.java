/*
 * Keeps one shared AppIcon in a lazily created single instance, so any code that calls setAdIcon
 * and later getAdIcon through getInstance() sees the same icon.
 */
package com.samsung.android.game.gamehome.common;

import com.samsung.android.mas.ads.AppIcon;

/**
 * This class will manage AppIcon.
 */
public class AdIconManager {

    private static AdIconManager instance;
    private AppIcon mAdIcon;

    public static AdIconManager getInstance() {
        if (instance == null) {
            instance = new AdIconManager();
        }
        return instance;
    }

    public void setAdIcon(AppIcon adIcon) {
        this.mAdIcon = adIcon;
    }

    public AppIcon getAdIcon() {
        return mAdIcon;
    }
}
