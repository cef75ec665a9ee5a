/*
 * Holds one app's entry for a performance screen: package name and title are fixed at
 * construction, while the enabled flag and performance mode can be changed afterwards through
 * setters.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.model;

import com.samsung.android.game.common.gos.PerformanceMode;

public class DexPerformanceModelItem {
    private final String packageName;
    private final String title;
    private boolean isEnable;
    /**
     * Null until setPerformanceLevel is called, since the constructor leaves it unset.
     */
    private PerformanceMode performanceMode;

    public DexPerformanceModelItem(String packageName, String title, boolean isEnable) {
        this.packageName = packageName;
        this.title = title;
        this.isEnable = isEnable;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setPerformanceLevel(PerformanceMode performanceMode) {
        this.performanceMode = performanceMode;
    }

    public PerformanceMode getPerformanceMode() {
        return performanceMode;
    }
}
