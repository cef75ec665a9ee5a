/*
 * Asks GOS for the foreground app and unbinds the GOS service on both paths. It starts the given
 * service in the foreground only when the event type is 3, game mute is on, the app is a game or a
 * partner game, and overlay drawing is allowed.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamemute

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.flow.switching.SettingsRepositoryOps
import app.store.PackageLists
import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class ShowVolumeControlPopupUseCase(
    private val context: Context,
    private val gosRepository: AidlGosManager,
    private val settingRepository: SettingsRepositoryOps
) {
    suspend fun showPopup(
        eventType: Int, serviceClazz: Class<*>
    ) {
        val foregroundApp = gosRepository.getForegroundApp()
        // A null foreground app is logged as a GOS error, and no service starts.
        if (foregroundApp == null) {
            AppLogger2.e("Gos error")
            gosRepository.unbindGosService()
            return
        }
        gosRepository.unbindGosService()
        val isGameMute = settingRepository.isGameMuteOn()
        val canDrawOverlays = Settings.canDrawOverlays(context)
        if (eventType == 3 && isGameMute && (foregroundApp.isGame || foregroundApp.packageName in PackageLists.partnerGames) && canDrawOverlays) {
            // A failed start is logged and not rethrown.
            runCatching {
                val it = Intent(context, serviceClazz)
                context.startForegroundService(it)
            }.onFailure {
                AppLogger2.e(it)
            }
        }
    }
}
