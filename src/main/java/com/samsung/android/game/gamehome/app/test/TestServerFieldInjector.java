/*
 * Static setters, each of which writes one dependency straight into the same-named field of a
 * TestServerFragment. The dependencies span play-time, notification, APK, account-reset, settings,
 * dashboard and cloud restore helpers. No setter checks its argument, so a null argument leaves
 * that field null and a repeated call replaces the earlier value. Each setter touches a different
 * field, so calls can come in any order. The assignments compile only because the fragment's
 * fields are visible within this package.
 */
package com.samsung.android.game.gamehome.app.test;

import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager;
import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunNotificationHelper;
import com.samsung.android.game.gamehome.app.test.interactor.AddFakeNotiItemUseCase;
import com.samsung.android.game.gamehome.app.test.interactor.DeleteAllNotiItemUseCase;
import com.samsung.android.game.gamehome.app.test.interactor.ExtractGameApkUseCase;
import com.samsung.android.game.gamehome.app.test.interactor.ResetAccountDataUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.CloudAbFileRestoreUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.CloudAbInputStreamRestoreUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gos.GetGosGamePackageNameListTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.SyncPlayTimeByServerDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadAccountPlayTimeTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadDailyPlayTimeLogTask;
import com.samsung.android.game.gamehome.app_domain.usecase.test.GenerateFakeDataUsageItemTask;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

public abstract class TestServerFieldInjector {
    /**
     * Like every setter here, this writes the field directly, with no validation and no return
     * value.
     */
    public static void setBigData(TestServerFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }

    /**
     * The first of three play-time tasks that are wired separately. Skipping one leaves only its
     * own field unset, while the others still work.
     */
    public static void setUploadAccountPlayTimeTask(TestServerFragment instance, UploadAccountPlayTimeTask uploadAccountPlayTimeTask) {
        instance.uploadAccountPlayTimeTask = uploadAccountPlayTimeTask;
    }

    public static void setUploadDailyPlayTimeLogTask(TestServerFragment instance, UploadDailyPlayTimeLogTask uploadDailyPlayTimeLogTask) {
        instance.uploadDailyPlayTimeLogTask = uploadDailyPlayTimeLogTask;
    }

    public static void setSyncPlayTimeByServerDataTask(TestServerFragment instance, SyncPlayTimeByServerDataTask syncPlayTimeByServerDataTask) {
        instance.syncPlayTimeByServerDataTask = syncPlayTimeByServerDataTask;
    }

    /**
     * This setter and the one that follows store task objects only; nothing runs at assignment
     * time.
     */
    public static void setGetGosGamePackageNameListTask(TestServerFragment instance, GetGosGamePackageNameListTask getGosGamePackageNameListTask) {
        instance.getGosGamePackageNameListTask = getGosGamePackageNameListTask;
    }

    public static void setGenerateFakeDataUsageItemTask(TestServerFragment instance, GenerateFakeDataUsageItemTask generateFakeDataUsageItemTask) {
        instance.generateFakeDataUsageItemTask = generateFakeDataUsageItemTask;
    }

    /**
     * The notification use cases for deleting all items and for adding fake items are held in
     * separate fields, so the fragment can get one without the other.
     */
    public static void setDeleteAllNotiItemUseCase(TestServerFragment instance, DeleteAllNotiItemUseCase deleteAllNotiItemUseCase) {
        instance.deleteAllNotiItemUseCase = deleteAllNotiItemUseCase;
    }

    public static void setAddFakeNotiItemUseCase(TestServerFragment instance, AddFakeNotiItemUseCase addFakeNotiItemUseCase) {
        instance.addFakeNotiItemUseCase = addFakeNotiItemUseCase;
    }

    /**
     * The assignment replaces any earlier use case stored on the same instance.
     */
    public static void setExtractGameApkUseCase(TestServerFragment instance, ExtractGameApkUseCase extractGameApkUseCase) {
        instance.extractGameApkUseCase = extractGameApkUseCase;
    }

    public static void setSettingRepository(TestServerFragment instance, SettingRepository settingRepository) {
        instance.settingRepository = settingRepository;
    }

    /**
     * The reset use case is stored as is; no account state changes here.
     */
    public static void setResetAccountDataUseCase(TestServerFragment instance, ResetAccountDataUseCase resetAccountDataUseCase) {
        instance.resetAccountDataUseCase = resetAccountDataUseCase;
    }

    public static void setDashboardWorkManager(TestServerFragment instance, DashboardWorkManager dashboardWorkManager) {
        instance.dashboardWorkManager = dashboardWorkManager;
    }

    /**
     * The two cloud restore use cases are assigned independently, one for files and one for input
     * streams, and neither setter depends on the other.
     */
    public static void setCloudAbFileRestoreUseCase(TestServerFragment instance, CloudAbFileRestoreUseCase cloudAbFileRestoreUseCase) {
        instance.cloudAbFileRestoreUseCase = cloudAbFileRestoreUseCase;
    }

    public static void setCloudAbInputStreamRestoreUseCase(TestServerFragment instance, CloudAbInputStreamRestoreUseCase cloudAbInputStreamRestoreUseCase) {
        instance.cloudAbInputStreamRestoreUseCase = cloudAbInputStreamRestoreUseCase;
    }

    /**
     * The last setter. Like the rest, it overwrites the field outright.
     */
    public static void setOobeNeverRunNotificationHelper(TestServerFragment instance, OobeNeverRunNotificationHelper oobeNeverRunNotificationHelper) {
        instance.oobeNeverRunNotificationHelper = oobeNeverRunNotificationHelper;
    }
}
