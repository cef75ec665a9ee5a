/*
 * Reconciles locally stored play time with the Samsung account that is currently signed in, then
 * refreshes play time items. invoke first resolves the signed GUID and compares it with the GUID
 * saved in settings. If they differ and none was saved, rows read with empty owner arguments are
 * copied to the account and uploaded. The migrated flag is then set and play times are synced from
 * the server. Finally the GUID is stored and play time items are updated.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeEntity
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAccountPlayTimeUseCase(
    private val appContext: Context,
    private val updatePlayTimeItemUseCase: UpdatePlayTimeItemUseCase,
    private val playTimeItemRepository: PlayTimeItemRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val settingRepository: SettingRepository,
    private val syncPlayTimeByServerDataUseCase: SyncPlayTimeByServerDataUseCase,
    private val uploadAccountPlayTimeUseCase: UploadAccountPlayTimeUseCase
) {

    suspend operator fun invoke() {
        // Everything runs on the IO dispatcher, and getSignedGuid throws before any other work, so
        // a signed-out state or a blank GUID ends invoke without changing settings.
        withContext(Dispatchers.IO) {
            val currentSignedAccountGuid = getSignedGuid()
            val savedAccountGuid = settingRepository.getGuid()
            val savedDeviceUackey = ContextUtil.getDeviceUacKey(appContext)
            // When the GUID is unchanged, migration and server sync are skipped and only setGuid
            // and updatePlayTimeItems run.
            if (currentSignedAccountGuid != savedAccountGuid) {
                // Play time stored before any account was bound is moved to the signed account
                if (savedAccountGuid.isEmpty()) {
                    AppLogger.info("migration begin")
                    val temporarySavedLocalPlayTimeList =
                        playTimeItemRepository.getPlayTimeItems("", "")
                    AppLogger.info("migration temporarySavedLocalPlayTimeList size ${temporarySavedLocalPlayTimeList.size}")
                    if (temporarySavedLocalPlayTimeList.isNotEmpty()) {
                        migrateTemporarySavedLocalPlayTime(
                            temporarySavedLocalPlayTimeList,
                            currentSignedAccountGuid,
                            savedDeviceUackey
                        )
                        // The upload error is logged and rethrown, which skips setGuid, so the
                        // next call enters this branch again even though the local rows have
                        // already been moved.
                        try {
                            uploadAccountPlayTimeUseCase.invoke(true)
                        } catch (e: Throwable) {
                            AppLogger.error("uploadAccountPlayTime failed with $e")
                            throw e
                        }
                    }

                    AppLogger.info("migration end")
                }
                try {
                    // A failure here is swallowed so that the server sync below still runs.
                    settingRepository.setPlayTimeMigrated(true)
                } catch (e: Throwable) {
                    // failure is ignored
                }

                try {
                    // The same newest timestamp is stored twice, as the sync time and under the
                    // upload timestamp preference key.
                    val newestTimestamp = syncPlayTimeByServerDataUseCase.syncPlayTimes(
                        currentSignedAccountGuid
                    )
                    settingRepository.savePlayTimeSyncTime(newestTimestamp)
                    settingRepository.putLong(
                        "pref_key_timestamp_upload_account_playtime",
                        newestTimestamp
                    )
                } catch (e: Throwable) {
                    // A child account is tolerated, so setGuid and the item update still run. Any
                    // other error propagates, leaves the saved GUID unchanged and causes the
                    // branch to be retried on the next call.
                    if (e is AccountInvalidUserAgeException) {
                        AppLogger.info("Child account user will not be sync playTime")
                    } else {
                        throw e
                    }
                }
            }
            // This line is reached only after the branch completes or is skipped.
            settingRepository.setGuid(currentSignedAccountGuid)

            updatePlayTimeItemUseCase.updatePlayTimeItems()
        }
    }

    /**
     * Builds one new entity per temporary row, copying only packageName and playTimeMinutes and
     * setting belong to the account GUID and uacKey to the device key. The new rows are inserted
     * before the old ones are deleted, so if the delete throws, both copies remain.
     */
    internal suspend fun migrateTemporarySavedLocalPlayTime(
        temporarySavedLocalPlayTimeList: List<PlayTimeEntity>,
        signedAccountGuid: String,
        deviceUacKey: String
    ) {

        val accountLocalPlayTimeList = arrayListOf<PlayTimeEntity>()

        for (temporarySavedLocalPlayTime in temporarySavedLocalPlayTimeList) {

            accountLocalPlayTimeList.add(
                PlayTimeEntity(
                    belong = signedAccountGuid,
                    uacKey = deviceUacKey,
                    packageName = temporarySavedLocalPlayTime.packageName,
                    playTimeMinutes = temporarySavedLocalPlayTime.playTimeMinutes,
                )
            )
        }

        playTimeItemRepository.insert(accountLocalPlayTimeList)

        playTimeItemRepository.delete(temporarySavedLocalPlayTimeList)
    }

    /**
     * Returns the account GUID. It throws AccountSignOutStatusException when the user is not
     * signed in and AccountNoUserInformationException when the GUID is empty or only whitespace.
     */
    internal suspend fun getSignedGuid(): String {
        if (!SamsungAccountUtil.isSignedIn(appContext)) {
            AppLogger.error("not signed")
            throw AccountSignOutStatusException()
        }

        val guid = samsungAccountSettingProvider.guid

        if (guid.isBlank()) {
            AppLogger.error("no guid")
            throw AccountNoUserInformationException()
        }
        return guid
    }
}
