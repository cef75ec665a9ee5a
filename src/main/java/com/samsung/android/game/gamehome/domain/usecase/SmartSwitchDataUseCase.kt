/*
 * Answers backup and restore broadcasts for the game launcher's data by writing or reading one
 * JSON file named GameLauncher.json. invoke moves to the IO dispatcher, rejects bad parameters or
 * missing storage permission, then runs doBackup or doRestore. Each path ends in a WorkResult that
 * sendWorkResult turns into a reply broadcast. Backup serialises settings, game items and
 * notification items from the repositories. Restore either merges the whole backup into current
 * data or, once app install has completed, only syncs each game's removed status. On scoped
 * storage the file lives in the app's filesDir and moves through the Uris given in the request.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItemEntity
import com.samsung.android.game.gamehome.data.model.GameLauncherBackup
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.domain.usecase.gos.GetGosGamePackageNameListUseCase
import com.samsung.android.game.gamehome.domain.usecase.gos.SubscribeGosEventUseCase
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.StorageSpace
import com.samsung.android.game.gamehome.utility.smartswitch.SmartSwitchFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset

class SmartSwitchDataUseCase(
    private val application: Application,
    private val settingRepository: SettingRepository,
    private val gameItemRepository: GameItemRepository,
    private val notiItemRepository: NotiItemRepository,
    private val getGosGamePackageNameListUseCase: GetGosGamePackageNameListUseCase,
    private val addGameItemUseCase: AddGameItemUseCase,
    private val setAllGameVolumeUseCase: SetAllGameVolumeUseCase,
    private val subscribeGosEventUseCase: SubscribeGosEventUseCase,
) {
    /**
     * RESULT values are 0 for success and 1 (FILE_IO_ERROR) for failure; ERR_CODE carries 0 to 4,
     * so FILE_IO_ERROR is used both as a result and as an error code.
     */
    companion object {
        private const val ALL_PERMISSION_GRANTED = 0
        private const val STORAGE_NOT_AVAILABLE_ERROR = 2
        private const val FILE_IO_ERROR = 1
        private const val ACTION_REQUEST_BACKUP = "com.samsung.android.intent.action.REQUEST_BACKUP_GAMELAUNCHER"
        private const val ACTION_RESPONSE_BACKUP = "com.samsung.android.intent.action.RESPONSE_BACKUP_GAMELAUNCHER"
        private const val ACTION_REQUEST_RESTORE = "com.samsung.android.intent.action.REQUEST_RESTORE_GAMELAUNCHER"
        private const val ACTION_RESPONSE_RESTORE = "com.samsung.android.intent.action.RESPONSE_RESTORE_GAMELAUNCHER"
        private const val PERMISSION_COM_WSSNPS = "com.wssnps.permission.COM_WSSNPS"

        private const val FILE_NAME = "/GameLauncher.json"
        private const val INVALID_EXTRA_ERROR = 3
        private const val SUCCESSFUL_RESULT = 0
        private const val PERMISSION_ERROR = 4
    }

    /**
     * errorType is one of the companion codes, and dataLength is reported as REQ_SIZE: a byte
     * count for backup, a character count for restore, and 0 by default.
     */
    data class WorkResult(val errorType: Int, val dataLength: Int) {
        companion object {
            fun createSuccess(dataLength: Int) = WorkResult(SUCCESSFUL_RESULT, dataLength)
            fun create(errorType: Int, dataLength: Int = 0) = WorkResult(errorType, dataLength)
        }
    }

    /**
     * ignoreUnknownKeys lets a backup that has keys GameLauncherBackup lacks still decode;
     * encodeDefaults writes default-valued properties too, and explicitNulls = false leaves null
     * properties out of the output.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
    }

    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * When the parameters are valid and permitted but the action is neither request action, no
     * branch matches and no reply is sent.
     */
    suspend operator fun invoke(receivedEventParam: EventParam) {
        withContext(Dispatchers.IO) {
            when {
                isInValidEventParam(receivedEventParam) -> {
                    AppLogger.logWarning("invalid extra")
                    sendResponse(FILE_IO_ERROR, INVALID_EXTRA_ERROR, receivedEventParam)
                }
                !hasStoragePermission(application) -> {
                    AppLogger.logWarning("permission error")
                    sendResponse(FILE_IO_ERROR, PERMISSION_ERROR, receivedEventParam)
                }
                receivedEventParam.action == ACTION_REQUEST_BACKUP -> {
                    sendWorkResult(doBackup(receivedEventParam), receivedEventParam)
                }
                receivedEventParam.action == ACTION_REQUEST_RESTORE -> {
                    sendWorkResult(doRestore(receivedEventParam), receivedEventParam)
                }
            }
        }
    }

    /**
     * On scoped storage this always returns true; otherwise both legacy storage permissions must
     * be granted, and the first missing one ends the loop.
     */
    internal fun hasStoragePermission(context: Context): Boolean {
        if (!DeviceUtils.isScopedStorage()) {
            for (permission in requiredPermissions) {
                if (context.checkSelfPermission(permission) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * A null extraAction passes, because only the value -1 is rejected; on scoped storage a null
     * or empty Uri list is invalid, since both backup and restore move the file through those
     * Uris.
     */
    internal fun isInValidEventParam(eventParam: EventParam): Boolean {
        return eventParam.filePath == null || eventParam.extraAction == -1 || eventParam.saveKey == null ||
            eventParam.source == null || (
            DeviceUtils.isScopedStorage() && eventParam.pathUriList.isNullOrEmpty()
            )
    }

    internal suspend fun doBackup(receivedEventParam: EventParam): WorkResult {
        // The !! holds because invoke only reaches here after isInValidEventParam rejected a null
        // filePath.
        val backupPath = receivedEventParam.filePath!!
        val uriList = receivedEventParam.pathUriList
        try {
            val data = getBackupData().toByteArray(Charset.forName("UTF-8"))
            val availableSize = StorageSpace.availableSize()
            // Example: 5000 bytes of JSON with 4000 bytes free gives WorkResult(2, 5000), so the
            // reply has RESULT 1, ERR_CODE 2 and REQ_SIZE 5000, and nothing is written.
            if (data.size > availableSize) {
                AppLogger.logWarning(
                    "Insufficient storage available: required ${data.size} bytes, available $availableSize bytes"
                )
                return WorkResult.create(STORAGE_NOT_AVAILABLE_ERROR, data.size)
            }

            val file = writeBackupFile(backupPath, data)
            importFromUri(file, uriList)
            return WorkResult.createSuccess(data.size)
        } catch (e: IOException) {
            AppLogger.logException(e)
        }
        // Reached only when an IOException was caught; the success and storage paths return
        // earlier.
        return WorkResult.create(FILE_IO_ERROR)
    }

    /**
     * Each game item's priority is set to 0 before encoding, so backups written here carry no
     * priorities.
     */
    internal suspend fun getBackupData(): String {
        val backup = GameLauncherBackup(
            settingRepository.currentVersion(),
            settingRepository.isTncAgreed(),
            settingRepository.getSortOrder(),
            settingRepository.getDisplayMode(),
            settingRepository.isSoundEnabled(),
            settingRepository.isNotificationEnabled(),
            settingRepository.isGameBoosterEnabled(),
            settingRepository.isAutoOptimizeEnabled(),
            settingRepository.isGamePadEnabled(),
            settingRepository.isShowBadge(),
            settingRepository.getThemeType().name,
            settingRepository.isAppCompatMode(),
            gameItemRepository.getAll().onEach {
                it.priority = 0L
            },
            notiItemRepository.getAll(),
            settingRepository.getBadgeCount(),
            settingRepository.getUpdateTime(),
            settingRepository.getLastSyncTime()
        )
        return json.encodeToString(backup)
    }

    /**
     * On scoped storage filePath is ignored and the file goes to filesDir; otherwise "/sdcard/bk"
     * becomes "/sdcard/bk/GameLauncher.json". writeBytes replaces any earlier file.
     */
    internal fun writeBackupFile(filePath: String, backup: ByteArray): File {
        val file = if (DeviceUtils.isScopedStorage()) {
            File(application.filesDir.toString() + FILE_NAME)
        } else {
            File(filePath + FILE_NAME)
        }
        file.writeBytes(backup)
        return file
    }

    /**
     * Only on scoped storage is the written file copied out, and only to the first Uri; an empty
     * list logs a warning and doBackup still reports success.
     */
    internal fun importFromUri(file: File, uriList: List<Uri>?) {
        if (DeviceUtils.isScopedStorage()) {
            if (uriList.isNullOrEmpty()) {
                AppLogger.logWarning("wrong uriList")
            } else {
                SmartSwitchFileUtils.copyFile(application, file, uriList[0])
            }
        }
    }

    /**
     * The catch order matters: FileNotFoundException is an IOException, so it must come first to
     * map to INVALID_EXTRA_ERROR rather than FILE_IO_ERROR. Decoding failures fall to the last
     * catch.
     */
    internal suspend fun doRestore(receivedEventParam: EventParam): WorkResult {
        val backupPath = receivedEventParam.filePath!!
        val uriList = receivedEventParam.pathUriList
        val appInstallCompleted = receivedEventParam.appInstallCompleted

        return try {
            val file = resolveBackupFile(backupPath, uriList)
            val data = readBackupJson(file)
            val backup = json.decodeFromString<GameLauncherBackup>(data)

            if (appInstallCompleted) {
                restoreGameRemovedStatusData(backup)
            } else {
                restoreData(backup)
            }
            // data.length counts UTF-16 characters of the JSON text, not bytes.
            WorkResult.createSuccess(data.length)
        } catch (e: FileNotFoundException) {
            AppLogger.logException(e)
            WorkResult.create(INVALID_EXTRA_ERROR)
        } catch (e: IOException) {
            AppLogger.logException(e)
            WorkResult.create(FILE_IO_ERROR)
        } catch (e: Exception) {
            AppLogger.logException(e)
            WorkResult.create(INVALID_EXTRA_ERROR)
        }
    }

    /**
     * On scoped storage the first Uri and the rest (an empty sublist when there is one Uri) go to
     * copyUrisToDir aimed at filesDir. The fixed-name file is then expected there, and
     * readBackupJson throws if it is absent.
     */
    internal fun resolveBackupFile(filePath: String, uriList: List<Uri>?): File {
        return if (DeviceUtils.isScopedStorage()) {
            if (uriList.isNullOrEmpty()) {
                AppLogger.logWarning("wrong uriList param")
                throw FileNotFoundException("file not exists")
            }
            val internalDir = File(application.filesDir.toString())
            SmartSwitchFileUtils.copyUrisToDir(
                application,
                uriList[0],
                uriList.subList(1, uriList.size),
                internalDir
            )
            File(application.filesDir.toString() + FILE_NAME)
        } else {
            File(filePath + FILE_NAME)
        }
    }

    /**
     * A missing file throws FileNotFoundException, which doRestore reports as INVALID_EXTRA_ERROR.
     */
    internal fun readBackupJson(file: File): String {
        if (!file.exists()) {
            AppLogger.logWarning("file not exists")
            throw FileNotFoundException("file not exists")
        } else {
            return file.readText(Charsets.UTF_8)
        }
    }

    /**
     * Game items, notification items and settings are merged before migrateGos and restoreVolume
     * run.
     */
    internal suspend fun restoreData(backup: GameLauncherBackup) {
        restoreGameItem(backup)
        restoreNotiItem(backup)
        restoreSettings(backup)
        migrateGos()
        restoreVolume()
    }

    /**
     * Fields are joined with no separator, e.g. packageName "com.x" and channelId "ch1" give
     * "com.xch1".
     */
    internal fun buildItemKey(it: NotiItemEntity): String {
        return it.packageName + it.channelId
    }

    internal suspend fun restoreNotiItem(backup: GameLauncherBackup) {
        // A backup with no notification list leaves notifications untouched, and existing items
        // with the same key are never overwritten.
        val backupNotiItems = backup.notiItems ?: return
        val curNotiItemsByKey = notiItemRepository.getAll().associateBy { buildItemKey(it) }
        // Only add it if it doesn't exist currently.
        val newNotiItems = backupNotiItems.filter { it -> !curNotiItemsByKey.containsKey(buildItemKey(it)) }
        notiItemRepository.upsert(newNotiItems)
    }

    /**
     * The map holds current game items keyed by package name despite its name. New items get ranks
     * counting down from one below the max priority: with max 10, three new items get ranks 9, 8
     * and 7.
     */
    internal suspend fun restoreGameItem(backup: GameLauncherBackup) {
        val notiItemsByPackageName = gameItemRepository.getAll().associateBy { it.packageName }
        var rank = gameItemRepository.getMaxPriority() - 1
        val itemForInsert = mutableListOf<GameItemEntity>()

        backup.gameItems?.forEach { backupItem ->
            val existingItem = notiItemsByPackageName[backupItem.packageName]
            when {
                existingItem == null -> {
                    backupItem.rank = rank--
                    itemForInsert.add(backupItem)
                }
                // An existing item is rewritten only when the backup priority is strictly higher;
                // equal or lower priorities leave it out of the upsert.
                backupItem.priority > existingItem.priority -> {
                    existingItem.priority = backupItem.priority
                    itemForInsert.add(existingItem)
                }
            }
        }

        // An empty list skips the repository call entirely.
        if (itemForInsert.isEmpty()) {
            return
        }
        gameItemRepository.upsert(itemForInsert)
    }

    /**
     * The migration time is stored before the add attempt, so it is set even when runCatching
     * swallows a failure. The GOS event subscription runs whether or not migration was required.
     */
    internal suspend fun migrateGos() = withContext(Dispatchers.IO) {
        if (settingRepository.isGosMigrationRequired()) {
            settingRepository.setGosMigrationTime(System.currentTimeMillis())
            runCatching {
                addGameItemUseCase.addGameItems(
                    packageNames = getGosGamePackageNameListUseCase().first(),
                )
            }
        }

        subscribeGosEventUseCase()
    }

    /**
     * The stored TNC version is only raised, never lowered: backup version 3 over current 2 calls
     * setTncVersion(true, 3), and 2 over 3 keeps 3.
     */
    internal suspend fun restoreSettings(backup: GameLauncherBackup) {
        val curVersion = backup.version
        val tncVersion = settingRepository.currentVersion()
        AppLogger.logInfo("TNC version : $curVersion curVersion : $tncVersion")
        with(settingRepository) {
            if (curVersion > tncVersion) {
                setTncVersion(true, curVersion)
            }

            setDisplayMode(backup.displayMode)
            setSortOrder(backup.sortOrder)
            setSoundEnabled(true, backup.isSoundEnabled)
            setGameBoosterEnabled(backup.isGameBoosterEnabled)
            setAppCompatMode(backup.isAppCompatMode)
            setNotificationEnabled(backup.isNotificationEnabled)
            setShowBadge(backup.isShowBadge)
            setAutoOptimize(backup.isAutoOptimizeEnabled)
            // Nullable backup fields are applied only when present, so older values survive a
            // backup that lacks them.
            backup.isGamePadEnabled?.let { setGamePadEnabled(it) }
            try {
                // An unknown theme name makes valueOf throw IllegalArgumentException; it is logged
                // and the remaining settings are still restored.
                backup.themeType?.let { setThemeType(ThemeType.valueOf(it)) }
            } catch (e: IllegalArgumentException) {
                AppLogger.logWarning("setAppTheme failed $e")
            }
            backup.tncAgreed?.let { setTncAgreed(it) }
            backup.badgeCount?.let { setBadgeCount(it) }
            setUpdateTime(backup.updateTime)
            setLastSyncTime(backup.lastSyncTime)
        }
    }

    internal suspend fun restoreVolume() {
        setAllGameVolumeUseCase()
    }

    /**
     * Any action other than the backup request gets the restore response, including rejected
     * requests. Only receivers holding PERMISSION_COM_WSSNPS receive the broadcast, and SOURCE
     * echoes the request's source.
     */
    internal fun sendResponse(
        result: Int,
        errorCode: Int,
        eventParam: EventParam,
        requestSize: Int? = 0
    ) {
        val source = eventParam.source
        val responseAction = if (eventParam.action == ACTION_REQUEST_BACKUP) {
            ACTION_RESPONSE_BACKUP
        } else {
            ACTION_RESPONSE_RESTORE
        }
        AppLogger.logDebug("sendResponse : $responseAction $result $requestSize $source")
        val intent = Intent(responseAction).apply {
            putExtra("RESULT", result)
            putExtra("ERR_CODE", errorCode)
            putExtra("REQ_SIZE", requestSize)
            putExtra("SOURCE", source)
        }
        application.sendBroadcast(intent, PERMISSION_COM_WSSNPS)
    }

    /**
     * errorType 0 maps to RESULT 0; any other code maps to RESULT 1 with that code as ERR_CODE,
     * and dataLength goes out in either case.
     */
    internal fun sendWorkResult(workResult: WorkResult, eventParam: EventParam) {
        val (errorType, dataLength) = workResult
        if (errorType == ALL_PERMISSION_GRANTED) {
            sendResponse(SUCCESSFUL_RESULT, errorType, eventParam, dataLength)
        } else {
            sendResponse(FILE_IO_ERROR, errorType, eventParam, dataLength)
        }
    }

    /**
     * For each current game, the first backup item with the same package name supplies
     * removedStatus. Only games whose status actually changed are collected, so the update and
     * change notification are skipped when none differ. The GOS subscription runs either way.
     */
    internal suspend fun restoreGameRemovedStatusData(backup: GameLauncherBackup) {
        val currentGameItems = gameItemRepository.getAll()
        val updatedItems = currentGameItems.mapNotNull { currentItem ->
            var isModified = false
            backup.gameItems
                ?.find { backupItem ->
                    backupItem.packageName == currentItem.packageName
                }
                ?.let { matchedItem ->
                    if (currentItem.removedStatus != matchedItem.removedStatus) {
                        isModified = true
                    }
                    currentItem.removedStatus = matchedItem.removedStatus
                }
            if (isModified) currentItem else null
        }
        if (updatedItems.isNotEmpty()) {
            gameItemRepository.updateRemovedStatus(updatedItems)
            gameItemRepository.notifyDataChanged()
        }
        subscribeGosEventUseCase()
    }

    /**
     * Carries the request's extras; isInValidEventParam requires filePath, saveKey and source to
     * be non-null. appInstallCompleted selects between the full restore and the removed-status
     * sync.
     */
    data class EventParam(
        val action: String,
        val extraAction: Int?,
        val filePath: String?,
        val source: String?,
        val saveKey: String?,
        val sessionTime: String?,
        val securityLevel: Int?,
        val pathUriList: List<Uri>?,
        val appInstallCompleted: Boolean
    )

}
