/*
 * Holds the package name given at construction and returns it unchanged, with no null check.
 */
package com.samsung.android.game.gamehome.eventbus;

public class NeedToRemovePackageFromPlayLog {
    private String mPackageName;

    public NeedToRemovePackageFromPlayLog(String package_name) {
        mPackageName = package_name;
    }

    public String getPackageName() {
        return mPackageName;
    }

}
