/*
 * Carries an optional package name; with the no-argument constructor it stays null, so receivers
 * must accept null from the getter.
 */
package com.samsung.android.game.gamehome.eventbus;

public class NeedToReloadDataFromDB {
    private String packageName;

    public NeedToReloadDataFromDB() {
        this.packageName = null;
    }

    public NeedToReloadDataFromDB(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

}
