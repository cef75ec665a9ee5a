package com.samsung.android.game.gamehome.app_domain.usecase.datamigration

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.Context
import app.backup.BackupParam
import app.backup.PackageToken
import com.samsung.android.game.gamehome.data.model.log.UrecaLifecycleLogData
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.AppLog
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * CloudRestoreWorker's restore of a package's cloud backup: the migration info, the download of
 * its file, the restore and, on request, the report that the migration is done (the graph's
 * DownloadMigrationFileTask of mode 0).
 */
class CloudAbFileRestoreUseCase internal constructor(
    val context: Context,
    val featureProvider: FeatureProvider,
    val saSettingProvider: SamsungAccountSettingProvider,
    val gameLauncherServiceRepository: GameLauncherServiceRepository,
    val settingRepository: SettingsRepositoryOps,
    private val settingsStore: GetDataMigrationInfoTask,
    val fileStore: DownloadMigrationFileTask,
    private val backupStore: RestoreMigrationFileUseCase,
    val streamStore: DownloadMigrationFileTask
) {
    suspend operator fun invoke(uri: String, isSecondTry: Boolean): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            sendUrecaLifecycleLog(EVENT_NAME_DM_START, uri)
            val migrationInfo = settingsStore(uri).first()
            val fileUrl = migrationInfo?.dataUrl ?: throw IllegalStateException("no migration file : $uri")
            // The package name is the temp file prefix; the file is deleted once the restore is done.
            val restoreFile = File.createTempFile(uri, ".ab").apply { deleteOnExit() }
            val result = try {
                // A failed download stops here, so the restore never runs on a partial or empty file.
                if (fileStore(BackupParam(uri, fileUrl, restoreFile)).first() != true) {
                    settingRepository.appendCloudAbRestoreHistory("download failed $uri")
                    throw IllegalStateException("download failed : $uri")
                }
                backupStore(uri, restoreFile)
            } finally {
                restoreFile.delete()
            }
            sendUrecaLifecycleLog(EVENT_NAME_DM_COMPLETED, uri, result)
            // The migration info is reported done only after a successful restore, and only when
            // the caller asks for it.
            if (result && isSecondTry) {
                val deleted = streamStore(PackageToken(uri, migrationInfo.token.orEmpty())).first() == true
                sendUrecaLifecycleLog(EVENT_NAME_DM_DATA_DELETED, uri, deleted)
            }
        }.onFailure {
            settingRepository.appendCloudAbRestoreHistory("Dm ExceptionWith $it")
            AppLog.error("[DM] restore failed $it")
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
        val eventTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(System.currentTimeMillis()))
        gameLauncherServiceRepository.sendLog(
            UrecaLifecycleLogData(
                timeStamp = eventTime,
                eventId = logId,
                packageName = packageName,
                isCompleted = isSuccess,
                errorName = null,
                // Hashed device id when the feature is on, hashed serial otherwise
                hashedImei = if (featureProvider.isSupported(FeatureKey.DATA_COLLECT_HI)) {
                    DeviceIdHelper.getHashedDeviceId(context)
                } else {
                    DeviceIdHelper.getHashedSerial()
                },
                guid = saSettingProvider.guid
            )
        )
    }

    companion object {
        // The lifecycle event names of the migration (as the Koin-era twin names them)
        private const val EVENT_NAME_DM_START = "Lockin_DM_start"
        private const val EVENT_NAME_DM_COMPLETED = "Lockin_DM_completed"
        private const val EVENT_NAME_DM_DATA_DELETED = "Lockin_DM_data_deleted"
    }
}
