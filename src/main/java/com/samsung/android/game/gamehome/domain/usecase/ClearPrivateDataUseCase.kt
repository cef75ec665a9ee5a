/*
 * Wipes the app's private data on the IO dispatcher. When the stored data state is nonzero, it
 * first asks the launcher service to delete user data, then clears local settings and the app's
 * user data through ActivityManager. Sign-in status matters twice: signed-out users lose stored
 * account and login info up front, and a failed remote delete stops the wipe only for signed-in
 * users.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.app.ActivityManager
import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.extension.toFlow
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ClearPrivateDataUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val systemServiceProvider: SystemServiceProvider,
    private val settingRepository: SettingRepository,
    private val saSettingProvider: SamsungAccountSettingProvider
) {
    /**
     * Clear User Data
     */

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Read once so the remote request and the failure handling agree on the same status.
        val isSignedIn = SamsungAccountUtil.isSignedIn(context)
        if (!isSignedIn) {
            saSettingProvider.removeAccountInfo("")
            saSettingProvider.removeLoginInfo("")
        }

        // A state of 0 skips the remote delete and goes straight to the local clear.
        if (settingRepository.getDataState() != 0) {
            runCatching {
                // Only the first emission of the flow is awaited.
                gameLauncherServiceRepository.deleteUserData(isSignedIn).toFlow().first()
            }.onSuccess { data ->
                data ?: throw UnknownException()
                clearUserData()
            }.onFailure { throwable ->
                if (isSignedIn) {
                    // Signed-in users keep their local data when the remote delete fails, and the
                    // caller receives the error.
                    throw throwable
                } else {
                    // Signed-out users are cleared locally even if the remote delete fails.
                    clearUserData()
                }
            }
        } else {
            clearUserData()
        }
    }

    /**
     * Returns the result of clearApplicationUserData, or false when no ActivityManager is
     * available, in which case no setting is touched.
     */
    private fun clearUserData(): Boolean {
        val activityManager: ActivityManager? =
            systemServiceProvider.getActivityManager()

        return activityManager?.let {
            AppLogger.log("Data Reset success")
            // The stored flags are reset before the final clear call.
            settingRepository.setGameDataReset(false, 0)
            settingRepository.setTutorialShown(false, 0)
            settingRepository.setSignInState(false)

            it.clearApplicationUserData()
        } ?: AppLogger.log("There is no ActivityManager").let { false }
    }
}
