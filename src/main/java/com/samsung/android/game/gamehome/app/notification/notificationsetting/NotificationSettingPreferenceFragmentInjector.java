/*
 * Contract that lets the base class inject a NotificationSettingPreferenceFragment.
 */
package com.samsung.android.game.gamehome.app.notification.notificationsetting;

public interface NotificationSettingPreferenceFragmentInjector {
    void injectFragment(NotificationSettingPreferenceFragment fragment);
}
