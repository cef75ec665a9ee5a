/*
 * Availability check for usage data; isAvailable always returns true.
 */
package com.samsung.android.game.gamehome.app.oobe.usagedata;

public abstract class UsageDataAvailability {

    public static boolean isAvailable() {
        return true;
    }
}
