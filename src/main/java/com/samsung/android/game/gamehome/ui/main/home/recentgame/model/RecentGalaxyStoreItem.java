/*
 * Holds a package name and a label. Both are set once in the constructor and have no setters, only
 * getters.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.model;

public class RecentGalaxyStoreItem {
    private String mPackageName;
    private String mLabel;

    public RecentGalaxyStoreItem(String packageName, String label) {
        mPackageName = packageName;
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
