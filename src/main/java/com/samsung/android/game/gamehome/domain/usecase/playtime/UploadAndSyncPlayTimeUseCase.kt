/*
 * Uploads the account's play time and then syncs play times from server data for the signed-in
 * account, at most once per five-minute window. The sync timestamp key is shared by the interval
 * check, getTimeToAllowedSync and verifySyncTime, and verifySyncTime runs before each read so that
 * a later upload timestamp pushes the window forward. A failed upload is only logged, but an
 * account problem found by getGuid throws out of invoke before either timestamp is written.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.settings.util.PrefIntervalUtil
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class UploadAndSyncPlayTimeUseCase(
    private val appContext: Context,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val syncPlayTimeByServerDataUseCase: SyncPlayTimeByServerDataUseCase,
    private val gameLauncherSettingRepository: SettingRepository,
    private val uploadAccountPlayTimeUseCase: UploadAccountPlayTimeUseCase
) {

    /**
     * Five minutes, 300000 ms, used both as the throttle window and as the offset
     * getTimeToAllowedSync adds to the stored sync timestamp.
     */
    private val syncIntervalMillis = TimeUnit.MINUTES.toMillis(5)
    private val prefIntervalUtil = PrefIntervalUtil(
        gameLauncherSettingRepository,
        "pref_key_timestamp_sync_playtime",
        syncIntervalMillis
    )

    suspend operator fun invoke(){
        withContext(Dispatchers.IO) {
            verifySyncTime()

            // Checked after verifySyncTime, so a recent upload also blocks the sync; returning
            // here leaves both timestamps unchanged.
            if (prefIntervalUtil.isWithinInterval()) {
                AppLogger.info("sync is not allowed by time")
                return@withContext
            }

            // if failed, continue to sync
            runCatching { uploadAccountPlayTimeUseCase(true) }.onFailure {
                AppLogger.error("uploadAccountPlayTime failed with $it")
            }

            // The account checks run after the upload attempt, so the upload is still tried even
            // when this call then throws.
            val requestGuid = getGuid()
            syncPlayTimeByServerDataUseCase.syncPlayTimes(requestGuid)

            // Both timestamps are written only after syncPlayTimes returns without throwing, so a
            // failed sync leaves the window open for the next call.
            prefIntervalUtil.updateTimestamp()
            gameLauncherSettingRepository.putLong(
                "pref_key_timestamp_upload_account_playtime"
            )
        }
    }

    /**
     * Checks run in order: sign-in, then child account, then a blank guid. The first failing check
     * logs and throws, so a signed-out child account reports the sign-out exception.
     */
    @Throws(
        AccountNoUserInformationException::class,
        AccountInvalidUserAgeException::class,
        AccountSignOutStatusException::class,
    )
    private suspend fun getGuid(): String {
        if (!SamsungAccountUtil.isSignedIn(appContext)) {
            AppLogger.error("not signed")
            throw AccountSignOutStatusException()
        }
        else if (samsungAccountSettingProvider.isChildAccount()){
            AppLogger.error("is child account")
            throw AccountInvalidUserAgeException()
        }
        else {
            val requestGuid = samsungAccountSettingProvider.guid
            if (requestGuid.isBlank()) {
                AppLogger.error("guid is empty")
                throw AccountNoUserInformationException()
            }
            return requestGuid
        }
    }

    /**
     * Stored sync timestamp plus 300000 ms, so a stored 1000000 gives 1300000. verifySyncTime runs
     * first, so the result counts from the later of the upload and sync times.
     */
    suspend fun getTimeToAllowedSync(): Long {
        verifySyncTime()
        return gameLauncherSettingRepository.getLong(
            "pref_key_timestamp_sync_playtime"
        ) + syncIntervalMillis
    }

    suspend fun getPlayTimeSyncState() = gameLauncherSettingRepository.getPlayTimeSyncState()

    private suspend fun verifySyncTime() {
        val timeUpload = gameLauncherSettingRepository.getLong("pref_key_timestamp_upload_account_playtime")
        val timeSync = gameLauncherSettingRepository.getLong("pref_key_timestamp_sync_playtime")
        // An equal or older upload time keeps the sync timestamp. For example, an upload at 9000
        // over a sync at 5000 rewrites the sync timestamp to 9000.
        if(timeUpload <= timeSync) return

        //If upload is after than sync, next sync time should be set from upload time
        gameLauncherSettingRepository.putLong("pref_key_timestamp_sync_playtime", timeUpload)
    }
}
