/*
 * Uploads the signed-in account's play time for this device to the game launcher service, at most
 * once per interval unless forced. `invoke` checks the interval, resolves the account guid and
 * pulls this device's play times from the server. It then merges newer remote totals into local
 * entities and saves the ones flagged for upload. Next it builds up to 100 `PlayTime` records from
 * the entities pending upload and sends them. On success the entities take the server's update
 * time and the interval timestamp and last upload time are stored; on failure the error is
 * recorded and rethrown.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeEntity
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeEntityFactory
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DevicePlayTime
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTime
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.settings.util.PrefIntervalUtil
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadAccountPlayTimeUseCase(
    private val appContext: Context,
    private val gameItemRepository: GameItemRepository,
    private val playTimeItemRepository: PlayTimeItemRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val serviceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository,
    private val packageManager: PackageManager,
) {
    /**
     * One-day interval stored under the pref key; `invoke` checks it, and it is refreshed only in
     * the success branch of the upload.
     */
    val prefIntervalUtil = PrefIntervalUtil(
        settingRepository = settingRepository,
        PREF_KEY_UPLOAD_ACCOUNT_PLAYTIME_TIMESTAMP,
        TimeUnit.DAYS.toMillis(1L)
    )


    companion object {
        private const val PREF_KEY_UPLOAD_ACCOUNT_PLAYTIME_TIMESTAMP =
            "pref_key_timestamp_upload_account_playtime"
    }

    internal suspend fun tryUploadPlayTimeThenRefreshUploadTime(
        uploadList: List<PlayTime>,
        playTimeList: List<PlayTimeEntity>,
    ) {
        // A successful call yields the server's update time; if that value is null, nothing is
        // saved and nothing is thrown.
        val result = runCatching { serviceRepository.upload(uploadList) }
        if (result.isSuccess) {
            result.getOrNull()?.let { updateTime ->
                playTimeList.forEach {
                    // Entities are changed in place and then saved, so the local rows carry the
                    // same update time the server returned.
                    it.lastUpdateTime = updateTime
                }
                playTimeItemRepository.save(playTimeList)
                prefIntervalUtil.updateTimestamp()
                settingRepository.setLastUploadTime(updateTime)
                // An empty string clears any error stored by an earlier failed attempt.
                settingRepository.setLastUploadError("")
            }
        } else {
            result.exceptionOrNull()?.let { error ->
                AppLogger.d("upload failed with $error")
                // The stored error is prefixed with the formatted current time, and rethrowing
                // passes the failure on to the caller of `invoke`.
                settingRepository.setLastUploadError(DateUtil.format(System.currentTimeMillis()) + " $error")
                throw error
            }
        }
    }

    /**
     * Upload the newly added playtime to the server.
     *
     * This method gathers the updated playtime information and sends it to the remote server.
     * If the upload is successful, the upload time of the local entries is refreshed and saved.
     *
     * @return the guid of the signed-in account
     * @throws IllegalStateException if still within the upload interval or the device id is blank
     */
    suspend fun invoke(force: Boolean = false): String = withContext(Dispatchers.IO) {
        // `force` skips the interval check; otherwise a call within one day of the last successful
        // upload ends here.
        if (force.not() && prefIntervalUtil.isInInterval()) {
            AppLogger.i("remain time to next upload")
            throw IllegalStateException("is in time")
        }

        // Account problems throw here, before any device id lookup or network call.
        val guid: String = getGuid()
        val deviceId: String = ContextUtil.getDeviceId(appContext)

        check(deviceId.isNotBlank()) { "empty deviceId" }

        // Keyed by package name only, so a later remote entry for the same package replaces an
        // earlier one. Insertion order is kept.
        val localPlayTimeList = LinkedHashMap<String, PlayTimeEntity>()
        // Local entities are indexed by the concatenation of device id and package name for the
        // factory's lookup.
        playTimeItemRepository.getPlayTimeEntities(guid).associateBy { playTimeEntity ->
            playTimeEntity.deviceId + playTimeEntity.gamePackageName
        }.also { castedMap ->

            /**
             * Fetch device play time list from the server
             */
            val onlineList =
                serviceRepository.getDevicePlayTimes(listOf(deviceId))

            onlineList.forEach { devicePlayTime ->
                updatePlayTimeEntities(devicePlayTime, guid, castedMap, localPlayTimeList)
            }
        }
        // Merged entries are saved before the pending-upload query so that query sees them.
        playTimeItemRepository.save(localPlayTimeList.values.toList())
        val allGameItemMap = gameItemRepository.getAllGameItems().associateBy {
            it.packageName
        }
        val playTimeEntities = playTimeItemRepository.getPlayTimesToUpload(guid, deviceId)
        val uploadList: List<PlayTime> = generateUploadPlayTimeList(
            playTimeEntities,
            allGameItemMap
        )
        tryUploadPlayTimeThenRefreshUploadTime(uploadList, playTimeEntities)
        guid
    }

    /**
     * Orders by duration descending, then total time descending, and keeps the first 100. For
     * example, (duration 9, total 10), (9, 30) and (5, 50) come out as (9, 30), (9, 10), (5, 50).
     * Total time comes from the play time entity, while duration, last played and favorite come
     * from the game item. Packages with no game item get one built by `createGameEntity`.
     */
    fun generateUploadPlayTimeList(
        playTimeItemList: List<PlayTimeEntity>,
        gameItemMap: Map<String?, GameItemEntity>,
    ) = playTimeItemList.sortedWith(compareBy({ -it.duration }, { -it.totalTime })).take(100)
        .map { playTimeItem ->
            val gamePackageName = playTimeItem.gamePackageName

            val targetItem: GameItemEntity = gameItemMap[gamePackageName]
                ?: createGameEntity(gamePackageName, playTimeItem)

            PlayTime(
                gamePackageName,
                name = targetItem.name ?: playTimeItem.name ?: "",
                category = targetItem.category ?: playTimeItem.category ?: "ETC",
                isInstalled = targetItem.installState != 2,
                totalTime = playTimeItem.totalTime,
                duration = targetItem.duration,
                lastPlayed = targetItem.lastPlayed,
                favorite = targetItem.favorite
            )
        }

    /**
     * Checks run in order (signed in, not a child account, non-blank guid), and each failure
     * throws its own exception type.
     */
    private suspend fun getGuid(): String {
        if (!SamsungAccountUtil.isSignedIn(appContext)) {
            AppLogger.d("not signed")
            throw AccountSignOutStatusException()
        }

        if (samsungAccountSettingProvider.isChildAccount()) {
            AppLogger.d("is child account")
            throw AccountInvalidUserAgeException()
        }

        return samsungAccountSettingProvider.fetchGuid().ifBlank {
            AppLogger.d("guid is empty")
            throw AccountNoUserInformationException()
        }
    }

    // 0 when the package is installed, 2 otherwise
    fun getPackageInstallState(gamePackageName: String): Int {
        // `generateUploadPlayTimeList` and `createGameEntity` both treat 2 as not installed when
        // deriving `isInstalled`.
        return if (packageManager.isInstalled(gamePackageName)) 0
        else 2
    }

    /**
     * For each remote entry, the factory resolves a local entity from the keyed map. Entries that
     * end up needing upload are collected into `localPlayTimeList`.
     */
    private fun updatePlayTimeEntities(
        devicePlayTime: DevicePlayTime,
        guid: String,
        playTimeEntities: Map<String, PlayTimeEntity>,
        localPlayTimeList: MutableMap<String, PlayTimeEntity>,
    ) {
        val remoteDeviceId = devicePlayTime.deviceId
        val remoteUpdateTime = devicePlayTime.updateTime
        devicePlayTime.playTimeList.forEach { remotePlayTime ->
            val remotePackageName = remotePlayTime.gamePackageName
            val localPlayTime =
                PlayTimeEntityFactory.create(
                    playTimeEntities,
                    guid,
                    remoteDeviceId,
                    remotePackageName,
                    remotePlayTime,
                )

            // Update when remote playtime information is newer than local
            if (remoteUpdateTime > localPlayTime.lastUpdateTime) {
                // Remote totals are added, not assigned. For example, local 300 plus remote 120
                // gives 420, and the entity is stamped with the remote update time. If the remote
                // time is not newer, nothing changes, but the entity is still collected if it was
                // already flagged.
                localPlayTime.totalTime += remotePlayTime.totalTime
                localPlayTime.lastUpdateTime = remoteUpdateTime
                localPlayTime.needsUpload = true
            }

            if (localPlayTime.needsUpload) {
                localPlayTimeList[remotePackageName] = localPlayTime
            }
        }
    }

    /**
     * Sets `isInstalled` on the passed play time entity as a side effect. `isFavorite` is 0 when
     * installed and -1 otherwise.
     */
    private fun createGameEntity(
        gamePackageName: String,
        playTimeItem: PlayTimeEntity,
    ): GameItemEntity {
        val installState = getPackageInstallState(playTimeItem.gamePackageName)
        playTimeItem.isInstalled = installState != 2
        return GameItemEntity(
            packageName = gamePackageName,
            isFavorite = if (playTimeItem.isInstalled) 0 else -1,
            duration = playTimeItem.duration,
            lastPlayed = playTimeItem.lastPlayed,
            installState = installState
        )
    }
}
