/*
 * Uploads this device's play-time history after a cold start unless the stored cold-start
 * timestamp is within one day. createFlow checks the signed-in account and gets its guid, then
 * fetches the user profile, which decides whether the total and daily uploads run. A new timestamp
 * is saved only when both uploads count as successful. Account problems are thrown as exceptions
 * into the flow, and the work runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TryUploadColdStartDataTask(
    private val appContext: Context,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val serviceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingsRepositoryOps,
    private val syncOtherDevicesPlayTimeTask: SyncOtherDevicesPlayTimeTask,
    private val uploadTotalPlayTimeTask: UploadTotalPlayTimeTask,
    private val uploadDailyPlayTimeLogTask: UploadDailyPlayTimeLogTask
) : UseCase<Unit, Unit>() {

    override fun createFlow(param: Unit): Flow<Unit> = flow {
        // The timestamp is written only after a fully successful upload, so a failed attempt is
        // tried again on the next collection.
        if (DateUtil.isWithinOneDay(settingRepository.getColdStartTimeStamp())) {
            AppLogger2.d("cold start data flag already checked")
            return@flow emit(Unit)
        }

        // If tryGetGuid throws, the flow ends here before any upload, and the timestamp stays
        // unchanged.
        val guid = tryGetGuid()
        val deviceId: String = DeviceIdHelper.getHashedDeviceId(appContext)
        if (tryUploadPlayTimesForColdStartData(guid, deviceId)) {
            settingRepository.saveColdStartTimeStamp(System.currentTimeMillis())
        }

        emit(Unit)
    }.flowOn(Dispatchers.IO)

    /**
     * The checks run in order: account registration, then child status, then a non-blank guid.
     */
    internal suspend fun tryGetGuid(): String {
        if (!SamsungAccountUtil.isSamsungAccountRegistered(appContext)) {
            AppLogger2.e("not signed")
            throw AccountSignOutStatusException()
        }
        if (samsungAccountSettingProvider.isChildUser()) {
            AppLogger2.e("is child account")
            throw AccountInvalidUserAgeException()
        }
        // A guid that is empty or only whitespace goes to the block and throws, so it never
        // reaches the upload calls.
        return samsungAccountSettingProvider.getGuid().ifBlank {
            AppLogger2.e("guid is empty")
            throw AccountNoUserInformationException()
        }
    }

    internal suspend fun tryUploadPlayTimesForColdStartData(guid: String, deviceId: String): Boolean {
        // Only the first value of the profile's success flow is used, and it drives both upload
        // decisions below.
        val userPlayTimeInfoResponse = serviceRepository.fetchUserProfile().successFlow().first()

        // The total history is uploaded only when the profile reports that it has not been
        // uploaded yet.
        val shouldUploadTotal = userPlayTimeInfoResponse.uploadTotalHistory.not()

        val totalUploadSuccess = if (shouldUploadTotal) {
            val syncFlow = syncOtherDevicesPlayTimeTask.sync(
                guid, deviceId, userPlayTimeInfoResponse
            )
            // Stops at the sync's one result; a failed sync is not thrown.
            runCatching { syncFlow.first() }

            // The total upload runs whether the sync above ended in success or error.
            runCatching { uploadTotalPlayTimeTask.invoke(Unit).first() }.isSuccess
        } else {
            // Having nothing to upload counts as success, so it does not block saving the
            // timestamp.
            true
        }

        // If no entry matches this device's hashed id, or its flag is null, the daily log is
        // uploaded. For example, an empty playTimeInfoList gives true.
        val shouldUploadDaily = userPlayTimeInfoResponse.playTimeInfoList
            .find { it.deviceId == deviceId }?.uploadDailyHistory?.not() ?: true

        val dailyUploadSuccess = if (shouldUploadDaily) {
            // Unlike the total upload, this call is not wrapped in runCatching, so an exception
            // here leaves the flow. Success needs the first emitted value to equal true.
            uploadDailyPlayTimeLogTask.invoke(Unit).first() == true
        } else {
            true
        }

        AppLogger2.d("cold start data try upload total $totalUploadSuccess daily $dailyUploadSuccess")
        // For example, total true and daily false gives false, so createFlow does not save a
        // timestamp.
        return totalUploadSuccess && dailyUploadSuccess
    }
}
