package com.samsung.android.game.gamehome.app_domain.usecase.datamigration

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.Context
import android.os.Build
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.UrecaLifecycleLogData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps
import app.util7.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class CloudAbFileRestoreUseCase(
    val context: Context,
    val featureProvider: FeatureProvider,
    val saSettingProvider: SamsungAccountSettingProvider,
    val gameLauncherServiceRepository: GameLauncherServiceRepository,
    val settingRepository: SettingsRepositoryOps,
    val settingsStore: DataMigrationInfoStore,
    val fileStore: DataMigrationFileTask,
    val backupStore: BackupStore,
    val streamStore: DataMigrationFileTask
) {
    suspend operator fun invoke(uri: String, isSecondTry: Boolean): Result<AppResult<*>> = withContext(Dispatchers.IO) {
        runCatching {
            val restoreFilePath = fileStore.getRestoreFile(uri)
            val backupMigrationInfo = backupStore.extractMigrationInfo(restoreFilePath)
            // Restore is allowed only when the backup was made on the same SDK level and
            // incremental build; otherwise it fails before any setting is changed or any event is
            // sent.
            if (Build.VERSION.SDK_INT != backupMigrationInfo.versionSdk || Build.VERSION.INCREMENTAL != backupMigrationInfo.versionIncremental)
                return@runCatching AppResult.failure(CloudBackupFailReason.WRONG_OS_VERSION)
            // This is set before the restore runs, so it stays true even if the restore below
            // fails.
            settingRepository.setUserAgreementDataMigration(true)
            sendUrecaLifecycleLog(
                CloudBackupRestoreLog.START_RESTORE.eventId,
                backupMigrationInfo.basicMigrationData.gsPackageName
            )

            val appsOrder =
                backupStore.extractRestoreAppsOrderInfo(backupMigrationInfo, restoreFilePath)
            // The restore result becomes the use case's result. Unlike the start event, the
            // outcome event is sent only when data collection is enabled.
            streamStore.restore(restoreFilePath, appsOrder)
                .also { result ->
                    if (settingRepository.isDataCollectEnabled()) {
                        sendUrecaLifecycleLog(
                            if (result.isSuccess) CloudBackupRestoreLog.SUCCESS_RESTORE.eventId else CloudBackupRestoreLog.FAIL_RESTORE.eventId,
                            backupMigrationInfo.basicMigrationData.gsPackageName,
                            result.isSuccess
                        )
                    }
                }
        }
    }

    /**
     * isSuccess stays null for the start event and is set only for outcome events.
     */
    suspend fun sendUrecaLifecycleLog(
        logId: String,
        packageName: String,
        isSuccess: Boolean? = null
    ) {
        // Fixed-width 14-digit UTC timestamp, from year down to seconds. A new formatter is built
        // on each call, so none is shared between threads.
        val eventTime = SimpleDateFormat("yyyyMMddHHmmss").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(System.currentTimeMillis()))
        gameLauncherServiceRepository.sendLog(
            UrecaLifecycleLogData(
                eventTime = eventTime,
                logID = logId,
                appPkgName = packageName,
                isSuccess = isSuccess,
                errorMsg = null,
                // Hashed device id when the feature is on, hashed serial otherwise
                deviceId = if (featureProvider.getFeatureValue(FeatureKey.DATA_COLLECT_HI)) {
                    CommonUtils.getHashedDeviceId(context)
                } else {
                    CommonUtils.getHashedSerial()
                },
                userId = saSettingProvider.guid
            )
        )
    }
}
