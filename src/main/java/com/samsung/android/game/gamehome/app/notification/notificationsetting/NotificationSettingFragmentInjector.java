/*
 * Contract that lets the base class inject a NotificationSettingFragment.
 */
package com.samsung.android.game.gamehome.app.notification.notificationsetting;

public interface NotificationSettingFragmentInjector {
    void injectFragment(NotificationSettingFragment fragment);
}
