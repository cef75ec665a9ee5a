/*
 * Contract that lets the base class inject a NotificationListActivity.
 */
package com.samsung.android.game.gamehome.app.notification;

public interface NotificationListActivityInjector {
    void injectActivity(NotificationListActivity activity);
}
