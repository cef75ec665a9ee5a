/*
 * When isChildUser reports true and an ActivityManager is available, a background coroutine resets
 * the TnC/PP read versions and wipes the app's user data. Otherwise it only stores a consent
 * version of -1 and clears the logged-in flag through resetChildrenData.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearChildrenAppDataUseCase(
    private val systemServiceProvider: SystemServiceProvider,
    private val settingRepository: SettingsRepositoryOps,
    private val saSettingProvider: AccountSettingService,
) {

    fun clearChildrenAppData() {
        // Returns at once; the new scope is not kept, so callers cannot await or cancel the work.
        CoroutineScope(Dispatchers.IO).launch {
            if (!saSettingProvider.isChildUser()) {
                resetChildrenData()
                return@launch
            }

            val am = systemServiceProvider.getActivityManager()

            if (am != null) {
                AppLogger2.log("Data Reset success")
                // The TnC / PP read versions live in the secure settings, which the wipe below
                // leaves: reset as ClearPrivateDataUseCase does before the same wipe.
                settingRepository.setTncReadVersion(0, false)
                settingRepository.setPpReadVersion(0, false)
                // Android's clearApplicationUserData erases this package's data, so nothing is
                // placed after it.
                am.clearApplicationUserData()
            } else {
                AppLogger2.log("There is no ActivityManager")
                // Without an ActivityManager a full wipe is impossible, so only the account
                // settings are reset.
                resetChildrenData()
            }
        }
    }

    private suspend fun resetChildrenData() {
        saSettingProvider.saveConsentVersion(-1)
        saSettingProvider.setLoggedIn(false)
    }

}
