/*
 * Reports the notification feature as enabled, with no condition checked.
 */
package com.samsung.android.game.gamehome.app.notification;

public abstract class NotificationFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
