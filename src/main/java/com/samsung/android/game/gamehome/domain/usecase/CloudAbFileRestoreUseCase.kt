/*
 * Restores a cloud-stored backup file, identified by the given id, onto the device. It looks up
 * the download URL and migration id, downloads the file into a temp file, and restores from that
 * file. If the caller asks, it then deletes the migration record. Each stage sends a lifecycle
 * event through the launcher service repository. Failures are written to the setting repository's
 * error log and to AppLogger rather than thrown, and the whole run happens on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.annotation.SuppressLint
import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.model.log.UrecaLifecycleLog
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.usecase.datamigration.DeleteDataMigrationInfoUseCase
import com.samsung.android.game.gamehome.domain.usecase.datamigration.DownloadMigrationFileUseCase
import com.samsung.android.game.gamehome.domain.usecase.datamigration.GetDataMigrationInfoUseCase
import com.samsung.android.game.gamehome.domain.usecase.datamigration.RestoreMigrationFileUseCase
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.resource.NetworkDataMigrationException
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudAbFileRestoreUseCase(
    private val application: Context,
    private val featureProvider: FeatureProvider,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository,
    private val getDataMigrationInfoUseCase: GetDataMigrationInfoUseCase,
    private val downloadMigrationFileUseCase: DownloadMigrationFileUseCase,
    private val restoreMigrationFileUseCase: RestoreMigrationFileUseCase,
    private val deleteDataMigrationInfoUseCase: DeleteDataMigrationInfoUseCase,
) {
    /**
     * A success Result only means no exception escaped. A restore that returns false still yields
     * success; that outcome shows up only in the completed event's flag.
     */
    suspend operator fun invoke(abFileId: String, deleteMigrationAfterRestore: Boolean): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                sendUrecaLifecycleLog(EVENT_NAME_DM_START, abFileId)
                // The info call supplies both values used later: the URL for the download step and
                // the migration id for the optional delete step.
                val (downloadUrl, migrationId) = getDataMigrationInfoUseCase.invoke(abFileId)
                // The id is the temp file prefix. It is deleted once the restore is done.
                val tempFile = File.createTempFile(abFileId, ".ab").apply { deleteOnExit() }
                // The try/finally removes the temp file whether download or restore succeeds or
                // throws. deleteOnExit only covers the case where this delete does not happen.
                val result = try {
                    val downloadResult = downloadMigrationFileUseCase.invoke(abFileId, downloadUrl, tempFile)
                    // A failed download is written to the error log here and then thrown. The
                    // onFailure handler logs it a second time, and no completed or deleted event
                    // is sent.
                    if (!downloadResult) {
                        settingRepository.saveErrorLog("download failed $abFileId")
                        throw IllegalStateException("download failed : $abFileId")
                    }
                    restoreMigrationFileUseCase.invoke(abFileId, tempFile)
                } finally {
                    tempFile.delete()
                }
                sendUrecaLifecycleLog(EVENT_NAME_DM_COMPLETED, abFileId, result)

                // Deletion runs only after a restore that returned true. The delete call's own
                // boolean goes into the data-deleted event, and a false value there does not make
                // the Result fail.
                if (result && deleteMigrationAfterRestore) {
                    val deleteResult = deleteDataMigrationInfoUseCase.invoke(abFileId, migrationId)
                    sendUrecaLifecycleLog(EVENT_NAME_DM_DATA_DELETED, abFileId, deleteResult)
                }
            }.onFailure {
                // Network migration failures add their error code, status code and message to the
                // log line. Any other exception is logged by its string form alone.
                if (it is NetworkDataMigrationException) {
                    val message = "Dm ExceptionWith ${it.errorCode} ${it.statusCode} ${it.errorMessage} $it"
                    settingRepository.saveErrorLog(message)
                } else {
                    settingRepository.saveErrorLog("Dm ExceptionWith $it")
                }
                AppLogger.logException(it)
            }
        }

    /**
     * Builds one lifecycle event stamped with the current time, formatted in UTC as
     * yyyyMMddHHmmss, and sends it. isSuccess stays null for the start event.
     */
    @SuppressLint("SimpleDateFormat")
    internal suspend fun sendUrecaLifecycleLog(eventName: String, eventData: String, isSuccess: Boolean? = null, statusCode: String? = null) {
        val urecaLifecycleLog = UrecaLifecycleLog(
            SimpleDateFormat(INPUT_DATE_FORMAT).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date(System.currentTimeMillis())),
            eventName,
            eventData,
            isSuccess,
            statusCode,
            if (featureProvider.isEnabled(FeatureKey.DATA_COLLECT_HI)) {
                // The device identifier is attached only while the DATA_COLLECT_HI feature is
                // enabled; otherwise the fallback identifier is sent.
                ContextUtil.getDeviceIdentifier(application)
            } else ContextUtil.getFallbackIdentifier(),
            saSettingProvider.getUserId(),
        )

        gameLauncherServiceRepository.sendLog(urecaLifecycleLog)
    }

    /**
     * These event names are the values sent as each lifecycle event's name.
     */
    companion object {
        private const val INPUT_DATE_FORMAT = "yyyyMMddHHmmss"
        private const val EVENT_NAME_DM_START = "Lockin_DM_start"
        private const val EVENT_NAME_DM_COMPLETED = "Lockin_DM_completed"
        private const val EVENT_NAME_DM_DATA_DELETED = "Lockin_DM_data_deleted"
    }
}
