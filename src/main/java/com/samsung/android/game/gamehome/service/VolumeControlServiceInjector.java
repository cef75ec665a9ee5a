/*
 * Static setters that injection uses to fill three VolumeControlService fields: the
 * SetAllGameVolumeTask, the repository typed as SettingsRepositoryOps, and BigData. Each setter
 * writes its own field directly, so the order of calls does not matter.
 */
package com.samsung.android.game.gamehome.service;

import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetAllGameVolumeTask;
import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

public abstract class VolumeControlServiceInjector {
    public static void injectSetAllGameVolumeTask(VolumeControlService instance, SetAllGameVolumeTask task) {
        instance.setAllGameVolumeTask = task;
    }

    public static void injectSettingRepository(VolumeControlService instance, SettingsRepositoryOps repo) {
        instance.settingRepository = repo;
    }

    public static void injectBigData(VolumeControlService instance, BigData bigData) {
        instance.bigData = bigData;
    }
}
