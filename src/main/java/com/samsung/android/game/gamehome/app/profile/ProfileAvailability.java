/*
 * Profile feature availability; isAvailable always returns true.
 */
package com.samsung.android.game.gamehome.app.profile;

public abstract class ProfileAvailability {

    public static boolean isAvailable() {
        return true;
    }
}
