/*
 * Answers a backup or restore request for the launcher's settings and game list and reports the
 * outcome twice: once as a broadcast intent and once as a value posted to the inherited liveData.
 * doTask runs on the IO thread. It validates the parameters and checks permissions, then hands the
 * request to backup or restore, each of which returns a WorkResult that handleResult turns into
 * the two outputs. Backup serializes the settings and every stored game with Gson into
 * GameLauncher.json; under scoped storage that file is written to filesDir and then copied to the
 * first URI. Restore reads the same file, copying it in from the URIs first under scoped storage.
 * It then either merges only mute states or merges games and settings and starts the GOS work.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.model.SmartSwitchData
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.type.GameType
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.runWith
import com.samsung.android.game.gamehome.usecase.then
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.StorageInfo
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import com.samsung.android.game.gamehome.utility.smartswitch.SmartSwitchFileUtil
import org.koin.core.component.inject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset

class SmartSwitchDataTask(param: EventParam) :
    UseCase<Resource2<Unit>, SmartSwitchDataTask.EventParam>(param) {

    /**
     * errorType holds one of the ERROR_* codes. dataLength is the UTF-8 byte count for a backup
     * and the JSON character count for a restore, and it is sent to the caller as REQ_SIZE.
     */
    data class WorkResult(val errorType: Int, val dataLength: Int) {
        companion object {
            fun create(errorType: Int, dataLength: Int = 0): WorkResult {
                return WorkResult(errorType, dataLength)
            }

            fun success(dataLength: Int): WorkResult {
                return create(ERROR_OK, dataLength)
            }
        }
    }

    /**
     * Validation needs filePath, saveKey and source to be non-null and extraAction to be anything
     * but -1; a null extraAction passes. pathUriList is required only under scoped storage.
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

    companion object {
        private const val RESPONSE_RESULT_OK = 0
        private const val RESPONSE_RESULT_ERROR = 1
        private const val REQUEST_BACKUP_GAME_LAUNCHER =
            "com.samsung.android.intent.action.REQUEST_BACKUP_GAMELAUNCHER"
        private const val RESPONSE_BACKUP_GAME_LAUNCHER =
            "com.samsung.android.intent.action.RESPONSE_BACKUP_GAMELAUNCHER"
        private const val REQUEST_RESTORE_GAME_LAUNCHER =
            "com.samsung.android.intent.action.REQUEST_RESTORE_GAMELAUNCHER"
        private const val RESPONSE_RESTORE_GAME_LAUNCHER =
            "com.samsung.android.intent.action.RESPONSE_RESTORE_GAMELAUNCHER"

        /**
         * These codes go out as the ERR_CODE extra, and handleResult uses them to pick which
         * exception is posted.
         */
        const val ERROR_OK = 0
        const val ERROR_RETRY = 1
        const val ERROR_CANCEL = 2
        const val ERROR_FAIL = 3
        const val ERROR_PERMISSION = 4

        private const val WSS_PERMISSION = "com.wssnps.permission.COM_WSSNPS"

        /**
         * The name is appended straight to a directory string, so it carries its own leading
         * slash; a filePath of "/data/x" gives "/data/x/GameLauncher.json".
         */
        private const val BACKUP_FILE_PATH = "/GameLauncher.json"

        /**
         * These exceptions are only posted to liveData as error payloads; none of them is thrown.
         */
        class NotSupportedActionException : Exception()
        class InvalidExtraException : Exception()
        class InsufficientStorageException : Exception()
        class PermissionErrorException : Exception()
    }

    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val application: Application by inject()
    private val gameRepository: GameRepository by inject()

    /**
     * These are checked only when the device does not use scoped storage.
     */
    private val permissions = arrayOf(
            READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE
    )


    /**
     * Returns liveData at once, and the result is posted later from the IO thread. Validation runs
     * before the permission check, so a bad request is reported as ERROR_FAIL even when
     * permissions are also missing. An unsupported action posts an error but sends no broadcast.
     */
    override fun doTask(eventParam: EventParam): LiveData<Resource2<Unit>> {
        onIoThread {
            if (isInvalidExtra(eventParam)) {
                Logger.error("invalid extra")
                sendResponse(RESPONSE_RESULT_ERROR, ERROR_FAIL, eventParam)
                liveData.postValue(
                    Resource2.error(
                        InvalidExtraException()
                    )
                )
                return@onIoThread
            }
            if (!hasPermissions(application)) {
                Logger.error("permission error")
                sendResponse(RESPONSE_RESULT_ERROR, ERROR_PERMISSION, eventParam)
                liveData.postValue(
                    Resource2.error(
                        PermissionErrorException()
                    )
                )
                return@onIoThread
            }
            when (eventParam.action) {
                REQUEST_BACKUP_GAME_LAUNCHER -> {
                    val workResult = backup(eventParam)
                    handleResult(workResult, eventParam)
                }
                REQUEST_RESTORE_GAME_LAUNCHER -> {
                    val workResult = restore(eventParam)
                    handleResult(workResult, eventParam)
                }
                else -> {
                    liveData.postValue(
                            Resource2.error(
                                    NotSupportedActionException()
                            )
                    )
                }
            }
        }
        return liveData
    }

    /**
     * The order of the branches matters: once the device is known not to use scoped storage, the
     * URI list is not checked. For example, under scoped storage with every field present and an
     * empty pathUriList, this returns true.
     */
    fun isInvalidExtra(eventParam: EventParam): Boolean {
        return when {
            eventParam.filePath == null -> true
            eventParam.extraAction == -1 -> true
            eventParam.saveKey == null -> true
            eventParam.source == null -> true
            !DeviceInfo.isScopedStorage() -> false
            eventParam.pathUriList.isNullOrEmpty() -> true
            else -> false
        }
    }

    fun hasPermissions(context: Context): Boolean {
        if (DeviceInfo.isScopedStorage()) {
            return true; // Scoped storage only
        }

        for (permission in permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    /**
     * The non-null filePath was already enforced by isInvalidExtra in doTask. An IOException from
     * building, writing or copying becomes ERROR_RETRY.
     */
    fun backup(eventParam: EventParam): WorkResult {
        val filePath = eventParam.filePath!!
        val pathUriList = eventParam.pathUriList

        // write backup file to filePath
        return try {
            val backupData = buildBackupJson()
            val toByteArray = backupData.toByteArray(Charset.forName("UTF-8"))

            // If the encoded JSON is 2048 bytes and 1000 bytes are free, the result is
            // ERROR_CANCEL with dataLength 2048, so the caller learns how much space is needed.
            val availableSize = StorageInfo.getAvailableStorageSize()
            if (toByteArray.size > availableSize) {
                Logger.error("Insufficient storage available: required ${toByteArray.size} bytes, available $availableSize bytes")
                WorkResult.create(ERROR_CANCEL, toByteArray.size)
            } else {
                val backupFile =
                    writeBackupFile(filePath, toByteArray)

                //copy file
                copyBackupToUri(backupFile, pathUriList)
                WorkResult.success(toByteArray.size)
            }

        } catch (e: IOException) {
            Logger.exception(e)
            WorkResult.create(ERROR_RETRY)
        }
    }

    fun buildBackupJson(): String {
        // The arguments are positional, so their order must match the SmartSwitchData constructor;
        // parseBackup relies on the field names Gson writes here.
        val smartSwitchData = SmartSwitchData(
            gameLauncherSettings.getTncVersion(),
            gameLauncherSettings.getHomeLayout(),
            gameLauncherSettings.getSortType(),
            gameLauncherSettings.getAppIconVisibility(),
            gameLauncherSettings.getNotificationSetting(),
            gameLauncherSettings.getVideoAutoPlaySetting(),
            gameLauncherSettings.getPrivacyNoticeVersion(),
            gameLauncherSettings.getMarketingAgreement(),
            gameLauncherSettings.getHiddenGamesVisibility(),
            gameLauncherSettings.getGameBoosterSetting(),
            gameLauncherSettings.getLastTab(),
            gameRepository.getAllGames()
        )
        val json = Gson().toJson(smartSwitchData)

        return json
    }

    /**
     * Under scoped storage filePath is ignored and the app's private filesDir is used instead.
     * writeBytes replaces any earlier backup at that path.
     */
    fun writeBackupFile(filePath: String, backup: ByteArray): File {
        val backupFile = if (DeviceInfo.isScopedStorage()) {
            File("${application.filesDir}$BACKUP_FILE_PATH")
        } else {
            File("$filePath$BACKUP_FILE_PATH")
        }
        backupFile.writeBytes(backup)
        return backupFile
    }

    /**
     * Only the first URI receives the file. Without scoped storage nothing is done, because the
     * file was already written to filePath. Under scoped storage isInvalidExtra has already
     * rejected a null or empty list.
     */
    fun copyBackupToUri(backupFile: File, pathUriList: List<Uri>?) {
        if (DeviceInfo.isScopedStorage()) {
            val uri = pathUriList?.get(0)
            if (uri != null) {
                SmartSwitchFileUtil.copyFileToUri(application, backupFile, uri)
            } else {
                Logger.error("wrong uriList")
            }
        }
    }

    /**
     * appInstallCompleted chooses between merging only mute states and a full restore. dataLength
     * is the JSON string's character length, not its byte count.
     */
    fun restore(eventParam: EventParam): WorkResult {
        val filePath = eventParam.filePath!!
        val pathUriList = eventParam.pathUriList
        val appInstallCompleted = eventParam.appInstallCompleted
        return try {
            val receivedJson = readBackupFile(filePath, pathUriList)
            val smartSwitchData = parseBackup(receivedJson)

            if (appInstallCompleted) {
                // App install completed: only mute states are merged
                mergeMuteStates(smartSwitchData)
            } else {
                // Full restore
                applyRestoredData(smartSwitchData)
            }
            WorkResult.success(receivedJson.length)
        } catch (e: FileNotFoundException) {
            Logger.exception(e)
            WorkResult.create(ERROR_FAIL)
        } catch (e: IOException) {
            Logger.exception(e)
            WorkResult.create(ERROR_RETRY)
        } catch (e: JsonSyntaxException) {
            Logger.exception(e)
            WorkResult.create(ERROR_FAIL)
        }
    }

    /**
     * Games are merged first, then settings are applied, and the GOS migration and subscription
     * work runs last.
     */
    fun applyRestoredData(data: SmartSwitchData) {
        mergeGameEntities(data)
        applySettings(data)
        applyGosMigrationWork()
    }

    /**
     * A backup game missing from the database is added with a reset type and a sort order below
     * the current minimum. If the minimum is 5, three new games get 4, 3 and 2 in backup order. An
     * existing game is changed only when the backup's lastPlayedTime is newer, and that is done by
     * mutating the entity from getAllGames. New and changed games are both written through
     * insertGames.
     */
    fun mergeGameEntities(data: SmartSwitchData) {
        val map = gameRepository.getAllGames().associateBy { it.packageName }
        var index = gameRepository.getMinSortOrder() - 1
        val addedGames = mutableListOf<GameEntity>()
        data.games.forEach { secureGame ->
            when (val game = map[secureGame.packageName]) {
                null -> {
                    // Add new game to DB with a reset type
                    secureGame.sortOrder = index--
                    secureGame.gameType = GameType.NONE
                    addedGames.add(secureGame)
                }
                else -> {
                    if (secureGame.lastPlayedTime > game.lastPlayedTime) {
                        game.lastPlayedTime = secureGame.lastPlayedTime
                        addedGames.add(game)
                    }
                }
            }
        }
        if (addedGames.isNotEmpty()) {
            gameRepository.insertGames(addedGames)
        }
    }

    /**
     * Backup games that are not installed locally are ignored. The WSS status update runs only
     * when at least one mute state changed, but the GOS subscription is registered every time.
     */
    fun mergeMuteStates(data: SmartSwitchData) {
        val map = gameRepository.getAllGames().associateBy { it.packageName }
        val gamesUpdated = mutableListOf<GameEntity>()

        data.games.forEach { secureGame ->
            when (val game = map[secureGame.packageName]) {
                null -> {
                    // Ignore new secure game added
                }
                else -> {
                    if (secureGame.muteState != game.muteState) {
                        game.muteState = secureGame.muteState
                        gamesUpdated.add(game)
                    }
                }
            }
        }
        if (gamesUpdated.isNotEmpty()) {
            gameRepository.updateGames(gamesUpdated)
            // Update WSS game status
            gameRepository.updateWssGameStatus()
        }

        registerSubscribeGosEvent()
    }

    /**
     * The TNC agreement is only moved forward when the backup's version is newer than the current
     * one. The privacy notice is always marked agreed, at the backup's version. All other settings
     * are overwritten.
     */
    fun applySettings(data: SmartSwitchData) {
        val tncVersion = data.tncVersion
        val curVersion = gameLauncherSettings.getTncVersion()
        Logger.info("TNC version : $tncVersion curVersion : $curVersion")
        if (tncVersion > curVersion) {
            gameLauncherSettings.setTncAgreement(true, tncVersion)
        }
        gameLauncherSettings.setHomeLayout(data.homeLayout)
        gameLauncherSettings.setSortType(data.sortType)
        gameLauncherSettings.setAppIconVisibility(data.appIconVisibility)
        gameLauncherSettings.setNotificationSetting(data.notificationSetting)
        gameLauncherSettings.setVideoAutoPlaySetting(data.videoAutoPlaySetting)
        gameLauncherSettings.setPrivacyNoticeAgreement(true, data.privacyNoticeVersion)
        gameLauncherSettings.setMarketingAgreement(data.marketingAgreement)
        gameLauncherSettings.setHiddenGamesVisibility(data.hiddenGamesVisibility)
        gameLauncherSettings.setGameBoosterSetting(data.gameBoosterSetting)
        gameLauncherSettings.setLastTab(data.lastTab)
    }

    /**
     * Starts SubscribeGosEventTask inside runOnce and passes its result to onRequestResult.
     */
    fun registerSubscribeGosEvent() {
        runOnce {
            SubscribeGosEventTask(Unit).runWith {
                onRequestResult(it)
            }
        }
    }

    private fun onRequestResult(result: Resource2<*>) {

    }

    /**
     * Chains the GOS package name lookup into AddGameItemTask with then and passes the final
     * result to onRequestResult.
     */
    fun requestGosGamePackages() {
        // get gos packages
        GetGosGamePackageNameListTask(Unit).then(AddGameItemTask(null)).runWith {
            onRequestResult(it)
        }
    }

    private fun applyGosMigrationWork() {
        runOnce {
            // The comparison with true treats a null from isGosMigrationRequired as false. The
            // migration time is stored before the package request starts.
            if (true == gameLauncherSettings.isGosMigrationRequired()) {
                // GOS package migration : update execution time
                gameLauncherSettings.setGosMigrationTime(System.currentTimeMillis())
                requestGosGamePackages()
            }

            // Runs whether or not migration was required.
            registerSubscribeGosEvent()
        }
    }


    /**
     * Under scoped storage the backup is first copied from the URIs into filesDir and then read
     * from the fixed path there. If that copy did not produce the file, the FileNotFoundException
     * below leads to ERROR_FAIL. readText decodes as UTF-8, which matches the encoding used by
     * backup.
     */
    fun readBackupFile(filePath: String, pathUriList: List<Uri>?): String {
        val file: File = if (DeviceInfo.isScopedStorage()){
            copyBackupFromUri(pathUriList);
            File("${application.filesDir}$BACKUP_FILE_PATH")
        } else {
            File("${filePath}$BACKUP_FILE_PATH")
        }

        if (!file.exists()) {
            Logger.error("file not exists")
            throw FileNotFoundException("file not exists")
        }
        return file.readText()
    }

    /**
     * The first URI is passed on its own and the rest as sourceList; [a, b, c] gives uri a and [b,
     * c], and [a] gives an empty sourceList. The null check lets pathUriList be used below as
     * non-null.
     */
    fun copyBackupFromUri(pathUriList: List<Uri>?) {
        val uri = pathUriList?.get(0)
        if (uri != null) {
            val targetDir = File("${application.filesDir}")
            val sourceList = pathUriList.subList(1, pathUriList.size)
            SmartSwitchFileUtil.copyFromUri(application, uri, sourceList, targetDir)
        } else {
            Logger.error("wrong uriList param")
        }
    }

    /**
     * Gson returns null for empty input. That null is turned into a JsonSyntaxException so that
     * restore reports it as ERROR_FAIL.
     */
    fun parseBackup(json: String): SmartSwitchData {
        val smartSwitchData = Gson().fromJson<SmartSwitchData>(json, SmartSwitchData::class.java)
            ?: throw JsonSyntaxException("empty backup data")
        return smartSwitchData

    }

    /**
     * The broadcast is sent before liveData is posted. ERROR_RETRY and ERROR_FAIL both become
     * UnknownException, and ERROR_CANCEL becomes InsufficientStorageException. Backup and restore
     * never return ERROR_PERMISSION, so that code reaches this method only in theory; it would get
     * a broadcast and no liveData post.
     */
    fun handleResult(workResult: WorkResult, eventParam: EventParam) {
        val errorType = workResult.errorType
        val dataLength = workResult.dataLength
        when (errorType) {
            ERROR_OK -> {
                sendResponse(RESPONSE_RESULT_OK, errorType, eventParam, dataLength)
                liveData.postValue(Resource2.success(Unit))
            }
            else -> {
                sendResponse(RESPONSE_RESULT_ERROR, errorType, eventParam, dataLength)
                when (errorType) {
                    ERROR_RETRY -> {
                        liveData.postValue(
                            Resource2.error(
                                UnknownException()
                            )
                        )
                    }
                    ERROR_CANCEL -> {
                        liveData.postValue(
                            Resource2.error(
                                InsufficientStorageException()
                            )
                        )
                    }
                    ERROR_FAIL -> {
                        liveData.postValue(
                            Resource2.error(
                                UnknownException()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Any action other than the backup request maps to the restore response, including unsupported
     * actions.
     */
    fun responseAction(action: String) = when (action) {
        REQUEST_BACKUP_GAME_LAUNCHER -> {
            RESPONSE_BACKUP_GAME_LAUNCHER
        }
        else -> {
            RESPONSE_RESTORE_GAME_LAUNCHER
        }
    }

    /**
     * reqSize keeps its default of 0 for the early validation and permission failures. Only
     * receivers holding WSS_PERMISSION get the broadcast.
     */
    fun sendResponse(
        result: Int, errCode: Int, eventParam: EventParam, reqSize: Int? = 0
    ) {
        val pkgAction = eventParam.action
        val pkgSource = eventParam.source
        var responseAction = responseAction(pkgAction)
        Logger.debug("sendResponse : $responseAction $result $reqSize $pkgSource")
        val responseIntent = Intent(responseAction).apply {
            putExtra("RESULT", result) // 0: success, 1: fail
            putExtra("ERR_CODE", errCode)
            putExtra("REQ_SIZE", reqSize)
            putExtra("SOURCE", pkgSource)
        }
        application.sendBroadcast(responseIntent, WSS_PERMISSION)
    }

}
