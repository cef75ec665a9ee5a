/*
 * Resets the launcher's stored consent and setup state, then wipes the app's user data through the
 * platform ActivityManager. clearPrivateData only moves resetAppData onto the IO dispatcher.
 * resetAppData asks SystemServiceProvider for the manager first, and only when it gets one does it
 * write the settings and then call clearApplicationUserData, so the settings writes always come
 * before the wipe.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.app.ActivityManager
import android.content.Context
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import logging.GameHomeLog
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider

class ClearPrivateDataUseCase(
    val context: Context,
    val gameLauncherServiceRepository: GameLauncherServiceRepository,
    val systemServiceProvider: SystemServiceProvider,
    val settingRepository: SettingsRepositoryOps,
    val saSettingProvider: SamsungAccountSettingProvider
) {
    suspend fun clearPrivateData() = withContext(Dispatchers.IO) {
        resetAppData()
    }

    fun resetAppData(): Boolean {
        // With no ActivityManager it returns false and leaves the settings untouched.
        val activityManager = systemServiceProvider.getActivityManager()
        if (activityManager != null) {
            GameHomeLog.info("Data Reset success")
            // The cast requires the injected SettingsRepositoryOps to be a
            // GameLauncherSettingRepositoryImpl; any other implementation throws
            // ClassCastException here, after the success line is already logged.
            val settingRepository = settingRepository as GameLauncherSettingRepositoryImpl
            // Per the setter names, zeroing the read terms and privacy-policy versions and
            // clearing the setup flag leaves the stored state as if nothing had been accepted and
            // setup had never finished.
            settingRepository.setTncReadVersion(0, false)
            settingRepository.setPpReadVersion(0, false)
            settingRepository.setInitialSetupCompleted(false)
            // The Boolean result is exactly what clearApplicationUserData returns; the three
            // settings writes above stay in place whether it returns true or false.
            return activityManager.clearApplicationUserData()
        }

        GameHomeLog.info("There is no ActivityManager")
        return false
    }
}
