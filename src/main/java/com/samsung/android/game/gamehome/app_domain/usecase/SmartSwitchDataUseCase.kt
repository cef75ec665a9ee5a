/*
 * Handles backup and restore requests for the launcher's settings, game list and notifications,
 * and answers each with a broadcast. invoke picks backup or restore from the request action on the
 * IO dispatcher. Backup reads settings and repository items into a SmartSwitchData, encodes it as
 * JSON, checks free storage, writes filesDir/GameLauncher.json and copies that file to the first
 * given URI. Restore moves the given documents into filesDir, reads and decodes GameLauncher.json,
 * and then either syncs only each game's removed flag or merges games, notifications and settings
 * before the GOS and mute steps. sendResult and sendResponse turn each WorkResult into the reply
 * broadcast.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.Settings
import android.util.Log
import app.model.SmartSwitchData
import app.model.SubsetSmartSwitchData
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetAllGameVolumeTask
import com.samsung.android.game.gamehome.app_domain.usecase.gos.GetGosGamePackageNameListTask
import com.samsung.android.game.gamehome.app_domain.usecase.gos.SubscribeGosEventTask
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.DownloadsHelper
import app.logging.Forest
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import app.flow.switching.SettingsRepositoryOps
import app.games.list.EventParam
import app.games.list.WorkResult
import app.games.list.WorkResultFactory
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json

/**
 * settingRepository must really be a GameLauncherSettingRepositoryImpl: getBackupData and
 * restoreSettings cast it, and any other implementation makes them throw ClassCastException.
 */
class SmartSwitchDataUseCase(
    val application: Application,
    val settingRepository: SettingsRepositoryOps,
    val gameItemRepository: GameItemRepositoryImpl,
    val notiItemRepository: NotiRepository,
    val getGosGamePackageNameListTask: GetGosGamePackageNameListTask,
    val addGameItemTask: AddGameItemTask,
    val setAllGameVolumeTask: SetAllGameVolumeTask,
    val subscribeGosEventTask: SubscribeGosEventTask,
) {
    companion object {

        /**
         * The existence check comes first so that a missing file surfaces as
         * FileNotFoundException, which doRestore maps to code 3. The whole file is read into
         * memory as UTF-8, and use closes the reader and with it the FileInputStream.
         */
        fun readFileText(file: File): String {
            if (!file.exists()) {
                Forest.error("file not exists")
                throw FileNotFoundException("file not exists")
            }
            val fileInputStream = FileInputStream(file)
            val inputStreamReader = InputStreamReader(fileInputStream, Charsets.UTF_8)
            return inputStreamReader.use { it.readText() }
        }
    }

    /**
     * encodeDefaults writes fields that still hold their default values, so every field appears in
     * the backup. ignoreUnknownKeys lets a backup that has extra keys decode instead of failing.
     */
    val json =
        Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
        }

    /**
     * Only the two request actions produce a response. Any other action is logged and no broadcast
     * is sent.
     */
    suspend operator fun invoke(argData: EventParam) {
        withContext(Dispatchers.IO) {
            when (argData.action) {
                "com.samsung.android.intent.action.REQUEST_BACKUP_GAMELAUNCHER" -> {
                    val result = doBackup(argData)
                    sendResult(result, argData)
                }

                "com.samsung.android.intent.action.REQUEST_RESTORE_GAMELAUNCHER" -> {
                    val result = doRestore(argData)
                    sendResult(result, argData)
                }

                else -> {
                    Forest.error("[not suup] invalid action: ${argData.action}")
                }
            }
        }
    }

    /**
     * An errorType of 0 gives RESULT 0 and any other errorType gives RESULT 1, while ERR_CODE
     * always carries errorType itself. For example, errorType 2 is sent as RESULT 1 with ERR_CODE
     * 2.
     */
    fun sendResult(workResult: WorkResult, argData: EventParam) {
        val errorType = workResult.errorType
        val length = workResult.dataLength
        if (errorType == 0) {
            sendResponse(0, errorType, argData, length)
        } else {
            sendResponse(1, errorType, argData, length)
        }
    }

    /**
     * filePath must be non-null. The !! runs before the try, so a null filePath throws out of
     * invoke and no response is sent.
     */
    suspend fun doRestore(argData: EventParam): WorkResult {
        val sourceName = argData.filePath!!
        val moveUrisToDir = argData.uriList
        val restoreGameRemoved = argData.restoreGameRemoved

        try {
            // The returned file is always filesDir/GameLauncher.json, so that file must be among
            // the copied documents or readFileText throws.
            val newFile = moveUrisToDir(moveUrisToDir, sourceName)
            val fileText = readFileText(newFile)
            val parseBackupData = parseBackupData(fileText)
            // When restoreGameRemoved is set, only the removed flags of games already on the
            // device are synced. Settings and notifications are then left untouched.
            if (restoreGameRemoved) {
                restoreGameRemovedStatusData(parseBackupData)
            } else {
                restoreData(parseBackupData)
            }
            // The reported length is the character count of the decoded text, not its byte count.
            return WorkResult(0, fileText.length)
        } catch (session: FileNotFoundException) {
            Forest.error(session)
            return WorkResultFactory.create(3)
        } catch (session2: IOException) {
            Forest.error(session2)
            return WorkResultFactory.create(1)
        } catch (th: Exception) {
            Forest.error(th)
            return WorkResultFactory.create(3)
        }
    }

    /**
     * Only IOException is caught here. Any other exception from the repositories or the copy
     * propagates out of invoke without a response.
     */
    suspend fun doBackup(argData: EventParam): WorkResult {
        val sinkName = argData.filePath!!
        val sinkUriList = argData.uriList

        try {
            val backupData = getBackupData()
            val bytes = backupData.toByteArray(Charset.forName("UTF-8"))
            // 가용한 저장공간 확인
            var availableSize = -2L
            // availableSize starts at -2, so if StatFs throws, every payload is treated as too
            // large. For example, a 5,000-byte backup gives 5000 > -2, and the result is
            // WorkResult(2, 5000).
            try {
                val sdcard = Environment.getExternalStorageDirectory().toString()
                val statFs = StatFs(sdcard)
                // Free bytes are the count of available blocks times the block size. For example,
                // 1,000 blocks of 4,096 bytes give 4,096,000 bytes.
                availableSize = statFs.availableBlocksLong * statFs.blockSizeLong
            } catch (e: RuntimeException) { }

            return when {
                bytes.size > availableSize -> {
                    Forest.error("Insufficient storage available: required ${bytes.size} bytes, available $availableSize bytes")
                    WorkResult(2, bytes.size)
                }
                else -> {
                    // The file is written before the URI check. Only the first URI is used, and
                    // when the list is null or empty the failure is only logged and code 0 is
                    // still returned.
                    val file = writeBackupFile(sinkName, bytes)

                    if (sinkUriList != null && !sinkUriList.isEmpty()) {
                        // The entry is cast to Uri, so a non-Uri element throws
                        // ClassCastException, which the IOException catch does not handle.
                        val uri = sinkUriList[0] as Uri
                        DownloadsHelper.copyFileToUri(application, file, uri)
                    } else {
                        Forest.error("wrong uriList")
                    }
                    WorkResult(0, bytes.size)
                }
            }
        } catch (ex: IOException) {
            Forest.error(ex)
            return WorkResultFactory.create(1)
        }
    }

    /**
     * Several values come from preference flows, where first() takes the current value and the
     * numbers and booleans passed in are their defaults. The arguments to SmartSwitchData are
     * positional, so their order must match its constructor. Each preference key here must match
     * the one restoreSettings writes, including the perf_key spelling.
     */
    suspend fun getBackupData(): String {
        val settingsRepo = settingRepository as GameLauncherSettingRepositoryImpl
        val tncReadVersion = settingsRepo.getTncReadVersion()
        val gameMarketingAgreed = settingsRepo.isGameMarketingAgreed()
        val welcomeMarketingReadVersion =
            settingsRepo.preferenceSource.observeInt(0, "pref_key_welcome_marketing_read_version").first()
        val ppReadVersion = settingsRepo.getPpReadVersion()
        val gameHomeHidden = settingsRepo.isGameHomeHidden()
        val noInterruptionOn = settingsRepo.secureSource.getBoolean("pref_setting_no_interruption", false)
        Forest.info("isNoInterruptionOn() : $noInterruptionOn")
        val displayGameTools = settingsRepo.secureSource.getBoolean("pref_setting_display_play_tools", false)
        Forest.info("isDisplayGameTools() : $displayGameTools")
        val autoPlayVideosUsingMobileData = settingsRepo.isAutoPlayVideosOnMobileData()
        val appNotificationAgreed =
            settingsRepo.preferenceSource.observeBoolean("key_app_notifications", true).first()
        val gameMuteOn = settingsRepo.isGameMuteOn()
        val themeType = settingsRepo.getThemeType().name
        val myGamesModeRecent =
            settingsRepo.preferenceSource.observeBoolean("pref_key_is_my_games_mode_recent", true).first()
        val gameItems = gameItemRepository.getAllItems().map { game -> toBackupItem(game) }
        // Entries with a blank packageName are dropped before conversion, so they never reach the
        // backup.
        val notiItems = notiItemRepository.clearAll().filter { !it.packageName.isBlank() }.map { toBackupNoti(it) }
        val notificationPageTabIndex = settingsRepo.getNotificationOnlyShowOnGameLauncher()
        val welcomePageOpenTimestamp =
            settingsRepo.preferenceSource.observeLong(0L, "perf_key_last_gamelauncher_welcompage_open_timestamp").first()
        val mainResumeTimestamp =
            settingsRepo.preferenceSource.observeLong(0L, "pref_key_last_gamelauncher_main_resume_timestamp").first()
        val backupData =
            SmartSwitchData(
                tncReadVersion,
                gameMarketingAgreed,
                welcomeMarketingReadVersion,
                ppReadVersion,
                gameHomeHidden,
                noInterruptionOn,
                displayGameTools,
                autoPlayVideosUsingMobileData,
                appNotificationAgreed,
                gameMuteOn,
                themeType,
                myGamesModeRecent,
                notiItems,
                gameItems,
                notificationPageTabIndex,
                welcomePageOpenTimestamp,
                mainResumeTimestamp,
            )
        return json.encodeToString(SmartSwitchData.serializer(), backupData)
    }

    /**
     * A full-shape decode is tried first. If a required field is missing, the text is decoded as
     * SubsetSmartSwitchData and widened: notifications become an empty list and each game entry is
     * wrapped into an app.game.model.GameItem. Any other decoding error propagates.
     */
    fun parseBackupData(data: String): SmartSwitchData {
        val sData = try {
            json.decodeFromString(SmartSwitchData.serializer(), data)
        } catch (e: MissingFieldException) {
            json.decodeFromString(SubsetSmartSwitchData.serializer(), data).run {
                // The subset names its games by package only.
                SmartSwitchData(
                    tncUseReadVersion, gameMarketingAgreeCondition, welcomeMarketingVersionUserRead, ppUserAgreedVersion, isGameIconHidden,
                    noInterruptionOn, isDisplayGameTools, isAutoPlayVideosUsingMobileData, isAppNotificationAgreed, gameSoundMute,
                    appThemeTypeStr, isMyGamesModeRecent, emptyList(), gameItemList?.map { app.game.model.GameItem(it) }, notiOrderingType,
                    lastWelcomePageOpenTime, lastMainPageResumeTime
                )
            }
        }
        return sData
    }

    /**
     * The fixed name under filesDir is overwritten on every backup. moveUrisToDir returns the same
     * path, so backup and restore share one file name.
     */
    fun writeBackupFile(filePath: String, data: ByteArray): File {
        val file = File("${application.filesDir}/GameLauncher.json")
        FileOutputStream(file).use {
            it.write(data)
        }
        return file
    }

    /**
     * The steps run in this order: games, notifications, settings, GOS migration, then mute. An
     * exception in any step skips all later steps and ends in doRestore's catch.
     */
    suspend fun restoreData(sData: SmartSwitchData) {
        restoreGameItem(sData)
        restoreNotiItem(sData)
        restoreSettings(sData)
        migrateGos()
        restoreGameMuteStatus()
    }

    suspend fun migrateGos() {
        withContext(Dispatchers.IO) {
            // The use cases' flows stay open: each first value is the step's result.
            val gosPackageNames = getGosGamePackageNameListTask(Unit).first().orEmpty()
            addGameItemTask.addGameItems(gosPackageNames).first()
        }
    }

    /**
     * Backup games are matched to local games by packageName. Null backup entries are dropped by
     * filterNotNull.
     */
    suspend fun restoreGameItem(sData: SmartSwitchData) {
        val gamePackageNameItemMap =
            gameItemRepository.getAllItems().associateBy { it.packageName }

        val addList = ArrayList<GameItem>()
        // New games get order ids just below the lowest unpinned order id, each one lower than the
        // last. For example, with a minimum of 10 the first new game gets 9 and the next gets 8.
        var addOrderId = gameItemRepository.getMinOrderIdExceptPinnedItem() - 1

        sData.gameItemList?.filterNotNull()?.map { fromBackupItem(it) }?.forEach {
            // The map holds only local games, so a package that appears twice in the backup and
            // not on the device is added twice.
            val item = gamePackageNameItemMap[it.packageName]
            if (item == null) {
                it.orderId = addOrderId--
                addList.add(it)
            } else {
                // An existing game keeps its local fields and order id. Only a newer last play
                // time from the backup is taken over.
                if (item.updateLastPlayTime(it.lastPlayTime)) {
                    addList.add(item)
                }
            }
        }

        if (addList.isNotEmpty()) {
            // New and updated games are saved together in one call. Nothing is written when
            // neither exists.
            gameItemRepository.saveItems(addList)
        }
    }

    suspend fun restoreGameMuteStatus() {
        // The use case's flow stays open for later events: only its first result is awaited.
        setAllGameVolumeTask(Unit).first()
    }

    /**
     * Games present only in the backup are ignored here. Only local games whose removed flag
     * differs from their backup entry are updated.
     */
    suspend fun restoreGameRemovedStatusData(sData: SmartSwitchData) {
        val addList = ArrayList<GameItem>()
        val myGameList = gameItemRepository.getAllItems()

        myGameList.forEach {
            // The first backup entry with the same package wins. The search scans the backup list
            // once per local game.
            val origin = sData.gameItemList?.firstOrNull { origin ->
                origin?.getPackageName() == it.packageName
            }
            origin?.let { target ->
                val changed = it.removed != target.getRemoved()
                it.removed = target.getRemoved()
                if (changed) {
                    addList.add(it)
                }
            }
        }

        // notifyAppListChanged runs only when at least one flag changed. The subscribeGosEventTask
        // step below runs in every case.
        if (addList.isNotEmpty()) {
            gameItemRepository.updateItems(addList)
            gameItemRepository.notifyAppListChanged()
        }
        subscribeGosEventTask(Unit).first()
    }

    suspend fun restoreNotiItem(sData: SmartSwitchData) {
        // When the backup has no notification list, nothing is read or inserted.
        sData.notificationList?.filterNotNull()?.map { fromBackupNoti(it) }?.let { recentNotiList ->
            val notiMap = notiItemRepository.clearAll().associateBy {
                "${it.packageName}${it.id}"
            }
            val addList = ArrayList<NotiItem>()
            recentNotiList.forEach {
                // Local notifications win: a backup entry is added only when no local entry has
                // the same packageName+id key.
                if (notiMap["${it.packageName}${it.id}"] == null) {
                    addList.add(it)
                }
            }
            // insertAll is called even when addList is empty.
            notiItemRepository.insertAll(addList)
        }

    }

    suspend fun restoreSettings(sData: SmartSwitchData) {
        val tncReadVersion = sData.tncUseReadVersion
        val settingsRepo = settingRepository as GameLauncherSettingRepositoryImpl
        val currentTncReadVersion = settingsRepo.getTncReadVersion()
        Forest.info("TNC version : $tncReadVersion curVersion : $currentTncReadVersion")
        // The terms version is only raised, never lowered. For example, a backup value of 3
        // against a current value of 5 leaves 5 in place.
        if (tncReadVersion > currentTncReadVersion) {
            settingsRepo.setTncReadVersion(tncReadVersion, true)
        }
        // Unlike the terms version, these values overwrite the current ones unconditionally.
        settingsRepo.setGameMarketingAgreed(sData.gameMarketingAgreeCondition)
        settingsRepo.preferenceSource.putInt(
            "pref_key_welcome_marketing_read_version",
            sData.welcomeMarketingVersionUserRead,
        )
        settingsRepo.setPpReadVersion(sData.ppUserAgreedVersion, true)
        val secureSettings = settingsRepo.secureSource
        settingsRepo.setGameHomeHidden(sData.isGameIconHidden)
        // Writing Settings.Secure needs the WRITE_SECURE_SETTINGS permission. Without it putInt
        // throws SecurityException, and the remaining settings are skipped.
        Settings.Secure.putInt(
            secureSettings.context.contentResolver,
            "pref_setting_no_interruption",
            if (sData.noInterruptionOn) 1 else 0,
        )

        val displayPlayTools = sData.isDisplayGameTools
        Forest.debug("setDisplayPlayToolsOn $displayPlayTools")
        val currentDisplayValue = secureSettings.getBoolean("pref_setting_display_play_tools", false)
        Forest.info("isDisplayGameTools() : $currentDisplayValue")

        // KEY_RECENT_BACK_KEY_LOCK is reset to 0 only when the stored play-tools value differs
        // from the restored one. The reset happens before the new value is written.
        when (currentDisplayValue != displayPlayTools) {
            true -> {
                Settings.Secure.putInt(
                    secureSettings.context.contentResolver,
                    "KEY_RECENT_BACK_KEY_LOCK",
                    0,
                )
            }
            false -> {}
        }

        Settings.Secure.putInt(
            secureSettings.context.contentResolver,
            "pref_setting_display_play_tools",
            if (displayPlayTools) 1 else 0,
        )

        settingsRepo.preferenceSource.putBoolean(
            "pref_key_auto_play_videos_using_mobile_data",
            sData.isAutoPlayVideosUsingMobileData,
        )
        settingsRepo.preferenceSource.putBoolean("key_app_notifications", sData.isAppNotificationAgreed)
        // The nullable fields that follow are written only when the backup holds a value, so a
        // missing value keeps the current setting.
        sData.gameSoundMute?.let {
            settingsRepo.setGameMuteOn(it)
        }
        sData.appThemeTypeStr?.let {
            try {
                // valueOf needs the exact enum name, which getBackupData stores through .name. An
                // unknown name is logged and skipped, and the remaining settings are still
                // restored.
                settingsRepo.setThemeType(ThemeType.valueOf(it))
            } catch (e: IllegalArgumentException) {
                Forest.error("setAppTheme failed $e")
            }
        }
        sData.isMyGamesModeRecent?.let {
            settingsRepo.preferenceSource.putBoolean("pref_key_is_my_games_mode_recent", it)
        }
        sData.notiOrderingType?.let {
            settingsRepo.preferenceSource.putInt("pref_key_notification_page_tab_index", it)
        }
        settingsRepo.preferenceSource.putLong(
            "perf_key_last_gamelauncher_welcompage_open_timestamp",
            sData.lastWelcomePageOpenTime,
        )
        settingsRepo.preferenceSource.putLong(
            "pref_key_last_gamelauncher_main_resume_timestamp",
            sData.lastMainPageResumeTime,
        )
    }

    /**
     * A backup request maps to the backup response action, and any other action maps to the
     * restore response.
     */
    fun sendResponse(
        result: Int,
        errCode: Int,
        argData: EventParam,
        dataLength: Int?,
    ) {
        val sourceName = argData.source
        val action =
            when (argData.action) {
                "com.samsung.android.intent.action.REQUEST_BACKUP_GAMELAUNCHER" ->
                    "com.samsung.android.intent.action.RESPONSE_BACKUP_GAMELAUNCHER"

                else -> "com.samsung.android.intent.action.RESPONSE_RESTORE_GAMELAUNCHER"
            }
        Forest.error("sendResponse : $result $action $dataLength $sourceName", *emptyArray<Any>())
        val intent = Intent(action)
        intent.putExtra("RESULT", result)
        intent.putExtra("ERR_CODE", errCode)
        intent.putExtra("REQ_SIZE", dataLength)
        intent.putExtra("SOURCE", sourceName)
        // Only receivers that hold the given permission get this broadcast.
        application.sendBroadcast(intent, "com.wssnps.permission.COM_WSSNPS")
    }

    /**
     * The first URI is the base, which may be a document or a tree, and its document id names the
     * source root. Each later document URI is copied into filesDir and then deleted from its
     * source. A null or empty list throws FileNotFoundException, which doRestore maps to code 3.
     */
    fun moveUrisToDir(uriList: ArrayList<Uri>?, filePath: String): File {
        if (uriList == null || uriList.isEmpty()) {
            Forest.error("wrong uriList param")
            throw FileNotFoundException("file not exists")
        }

        val startUri = uriList[0]
        val context: Context = application
        val dstDir = File(context.filesDir.toString())
        val subList = uriList.subList(1, uriList.size)
        val moveTag = "DocumentUriUtil"
        val startTime = SystemClock.elapsedRealtime()
        val baseDocId =
            if (DocumentsContract.isDocumentUri(context, startUri)) {
                DocumentsContract.getDocumentId(startUri)
            } else {
                DocumentsContract.getTreeDocumentId(startUri)
            }
        val dstPath = dstDir.absolutePath
        // The prefix ends with a separator, so a sibling directory such as files2 does not pass
        // the check below.
        val dstCanonicalPrefix = dstDir.canonicalPath + File.separator
        Log.i(moveTag, "moveUrisToDir src[$baseDocId] > dst[$dstPath]")
        var movedCount = 0
        // Later URIs that are not document URIs are skipped without a log entry.
        for (srcUri in subList) {
            if (DocumentsContract.isDocumentUri(context, srcUri)) {
                val docId = DocumentsContract.getDocumentId(srcUri)
                // the base document id is matched as a regular expression and replaced by the local directory
                val localPath = docId.replaceFirst(baseDocId.toRegex(), dstPath)
                val dstFile = File(localPath)
                // The canonical path resolves segments such as "..", so a document that would land
                // outside filesDir is skipped rather than copied.
                if (!dstFile.canonicalPath.startsWith(dstCanonicalPrefix)) {
                    Log.w(moveTag, "moveUrisToDir skip docId[$docId] outside of dst[$dstPath]")
                    continue
                }
                val parentFile = dstFile.parentFile
                // Subdirectories taken from the document id are created under filesDir before the
                // copy.
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }

                val copyTag = "StreamCopyUtil"
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                var bInputStream: BufferedInputStream? = null
                var bOutputStream: BufferedOutputStream? = null
                val copied =
                    try {
                        inputStream = context.contentResolver.openInputStream(srcUri)
                        outputStream = FileOutputStream(dstFile)
                        bInputStream = BufferedInputStream(inputStream)
                        bOutputStream = BufferedOutputStream(outputStream)
                        bInputStream.copyTo(bOutputStream)
                        bOutputStream.flush()
                        true
                    } catch (e: Exception) {
                        Log.e(copyTag, String.format("cpUriToFile %s Exception %s", srcUri, Log.getStackTraceString(e)))
                        false
                    } finally {
                        // Each stream is closed in its own try, so one failed close does not stop
                        // the others. Close failures are only logged.
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                            Log.e(copyTag, "inputStream close exception")
                        }
                        try {
                            outputStream?.close()
                        } catch (e: IOException) {
                            Log.e(copyTag, "outputStream close exception")
                        }
                        try {
                            bInputStream?.close()
                        } catch (e: IOException) {
                            Log.e(copyTag, "bInputStream close exception")
                        }
                        try {
                            bOutputStream?.close()
                        } catch (e: IOException) {
                            Log.e(copyTag, "bOutputStream close exception")
                        }
                    }
                Log.v(
                    copyTag,
                    "cpUriToFile result :$copied, srcUri : $srcUri), dstFile : ${dstFile.absolutePath}(${dstFile.length()})",
                )

                // Deletion is attempted whether or not the copy succeeded. Exceptions other than
                // FileNotFoundException propagate to doRestore.
                val deleted =
                    try {
                        DocumentsContract.deleteDocument(context.contentResolver, srcUri)
                    } catch (e: FileNotFoundException) {
                        Log.w(moveTag, "moveUrisToDir delete FileNotFoundException [$docId]", e)
                        false
                    }
                // movedCount counts only documents that were both copied and deleted, and it is
                // used only in the log.
                if (copied && deleted) {
                    movedCount++
                }
                Log.i(moveTag, "moveUrisToDir docId[$docId] > localPath[$localPath], copy[$copied], del[$deleted]")
            }
        }
        Log.i(
            moveTag,
            "moveUrisToDir done [$movedCount] files moved, time[${SystemClock.elapsedRealtime() - startTime}]",
        )

        // The same fixed path is returned whatever was copied. If no document mapped to it,
        // readFileText then throws FileNotFoundException.
        return File("${context.filesDir}/GameLauncher.json")
    }

    // The backup carries the serializable twins (app.game.model) of the entities the repositories
    // hold; every field is copied across.
    private fun toBackupItem(item: GameItem) = app.game.model.GameItem(
        0x7FFFF, item.packageName, item.itemType, item.orderId, item.gameName, item.installationSource,
        item.genre, item.gameId, item.installTime, item.addedTime, item.lastPlayTime, item.totalPlayTime,
        item.pinned, item.removed, item.gameIconUrl, item.cid, null, item.isCurrentDeviceItem,
        item.isSuspended, item.isUpdated
    )

    /**
     * This constructor call takes fifteen values. The isCurrentDeviceItem, isSuspended and
     * isUpdated values written by toBackupItem are not passed back, so the entity keeps its own
     * values for them.
     */
    private fun fromBackupItem(item: app.game.model.GameItem) = GameItem(
        item.getPackageName(), item.getItemType(), item.getOrderId(), item.getGameName(),
        item.getInstallationSource(), item.getGenre(), item.getGameId(), item.getInstallTime(),
        item.getAddedTime(), item.getLastPlayTime(), item.getTotalPlayTime(), item.getPinned(),
        item.getRemoved(), item.getGameIconUrl(), item.getCid()
    )

    /**
     * readStatus is set after construction because it is not a constructor argument.
     */
    private fun toBackupNoti(item: NotiItem) =
        app.game.model.NotiItem(item.packageName, item.gameName, item.time, item.title, item.text, item.id)
            .also { it.readStatus = item.readStatus }

    /**
     * Like toBackupNoti, this sets readStatus after construction, so the read state survives the
     * backup in both directions.
     */
    private fun fromBackupNoti(item: app.game.model.NotiItem) =
        NotiItem(item.packageName, item.gameName, item.time, item.title, item.text, item.id)
            .also { it.readStatus = item.readStatus }
}
