/*
 * Static setters that write a settings repository or a BigData instance directly into a
 * NotificationSettingFragment's fields, one field per call.
 */
package com.samsung.android.game.gamehome.app.notification.notificationsetting;

import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

public abstract class NotificationSettingFragmentMembersInjector {
    public static void injectSettingsRepository(NotificationSettingFragment instance, SettingsRepositoryOps settingRepository) {
        instance.settingRepository = settingRepository;
    }

    public static void injectBigData(NotificationSettingFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }
}
