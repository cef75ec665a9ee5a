/*
 * Decides on an event whether to start a given service. It asks gosManager for the foreground app,
 * then checks the event type, two stored settings, and whether that app is a system app or listed
 * by AppDefine. When every check passes, the service starts as a foreground service on devices
 * DeviceUtils reports as supported, and as a plain service otherwise.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.define.AppDefine
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.gos.define.ForegroundApp
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.DeviceUtils

class ShowVolumeControlPopupUseCase(
    private val context: Context,
    private val gosManager: GosManager,
    private val settingRepository: SettingRepository
) {
    suspend fun startVolumeControlIfNeeded(eventType: Int, service: Class<*>) {
        val foregroundApp = gosManager.getForegroundApp()
        // A null foreground app ends the call with no service started. gosManager is released on
        // this path too, as it is after a successful lookup below.
        if (foregroundApp == null) {
            AppLogger.error("Gos error")
            gosManager.release()
            return
        }

        gosManager.release()


        val isVolumeControlAllowed = settingRepository.isVolumeControlEnabled()
        val isPopupAllowed = settingRepository.isPopupAllowed()

        if (eventType == 3 &&
            isVolumeControlAllowed &&
            isForegroundAppAllowed(foregroundApp) &&
            isPopupAllowed) {

            val intent = Intent(context, service)
            if (isSupported()) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

    /**
     * True for any system app whatever its package, or for any package in AppDefine's list.
     */
    fun isForegroundAppAllowed(foregroundApp: ForegroundApp) =
        foregroundApp.isSystemApp() ||
            AppDefine.getPackageList().contains(foregroundApp.packageName)

    private fun isSupported(): Boolean {
        return DeviceUtils.isSupportedDevice()
    }
}
