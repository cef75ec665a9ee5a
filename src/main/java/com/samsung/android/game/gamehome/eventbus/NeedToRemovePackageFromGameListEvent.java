/*
 * Holds the package name passed at construction and returns it unchanged; nothing here checks it
 * for null.
 */
package com.samsung.android.game.gamehome.eventbus;

public class NeedToRemovePackageFromGameListEvent {
    private String mPackageName;

    public NeedToRemovePackageFromGameListEvent(String package_name) {
        mPackageName = package_name;
    }

    public String getPackageName() {
        return mPackageName;
    }

}
