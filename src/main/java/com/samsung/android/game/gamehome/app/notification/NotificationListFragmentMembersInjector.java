/*
 * Static setters that write a settings repository or a BigData instance straight into a
 * NotificationListFragment's fields, one field per call.
 */
package com.samsung.android.game.gamehome.app.notification;

import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

public abstract class NotificationListFragmentMembersInjector {
    public static void injectSettingsRepository(NotificationListFragment instance, SettingsRepositoryOps settingRepository) {
        instance.settingRepository = settingRepository;
    }

    public static void injectBigData(NotificationListFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }
}
