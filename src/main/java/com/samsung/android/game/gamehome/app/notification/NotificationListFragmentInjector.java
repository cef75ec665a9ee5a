/*
 * Contract that lets the base class inject a NotificationListFragment.
 */
package com.samsung.android.game.gamehome.app.notification;

public interface NotificationListFragmentInjector {
    void injectFragment(NotificationListFragment fragment);
}
