/*
 * Holds the fully qualified NotificationViewModel class name as a static string.
 */
package com.samsung.android.game.gamehome.app.notification;

public abstract class NotificationViewModelClassName {
    public static String className = "com.samsung.android.game.gamehome.app.notification.NotificationViewModel";
}
