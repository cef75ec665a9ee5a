/*
 * Keeps one shared in-memory list of checked package names; callers add names with checked, drop
 * them with unchecked and query membership with isChecked.
 */
package com.samsung.android.game.gamehome.addapps;

import java.util.ArrayList;

public class CheckAppList {

    private static CheckAppList mInstance = null;
    private ArrayList<String> mAppPackageList;

    private CheckAppList() {
        mAppPackageList = new ArrayList<String>();
    }

    public static CheckAppList getInstance() {
        if (mInstance == null) {
            mInstance = new CheckAppList();
        }
        return mInstance;
    }

    /**
     * Linear scan over the list; gamePkgname must not be null because equals is called on it.
     */
    public boolean isChecked(String gamePkgname) {
        for(String pkgName : mAppPackageList) {
            if(gamePkgname.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    public void checked(String pkgName) {
        mAppPackageList.add(pkgName);
    }

    public void unchecked(String pkgName) {
        // Removes only the first matching entry, so a name passed to checked twice stays checked
        // after one unchecked.
        mAppPackageList.remove(pkgName);
    }
}
