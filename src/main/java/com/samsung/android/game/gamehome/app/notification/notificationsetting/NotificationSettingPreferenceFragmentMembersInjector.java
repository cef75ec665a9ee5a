/*
 * Static setters that assign a settings repository or a BigData instance straight into a
 * NotificationSettingPreferenceFragment's fields, each call writing exactly one field.
 */
package com.samsung.android.game.gamehome.app.notification.notificationsetting;

import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

public abstract class NotificationSettingPreferenceFragmentMembersInjector {
    public static void injectSettingsRepository(NotificationSettingPreferenceFragment instance, SettingsRepositoryOps settingRepository) {
        instance.settingRepository = settingRepository;
    }

    public static void injectBigData(NotificationSettingPreferenceFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }
}
