/*
 * Keeps a foreground notification up from onCreate until onDestroy removes it. On the
 * IntentService worker thread it filters each start intent by action. For the volume-changed
 * action it reads the stream type and passes it to ShowVolumeControlPopupUseCase on the main
 * thread.
 */
package com.samsung.android.game.gamehome.service

import android.content.Intent
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.ShowVolumeControlPopupUseCase
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.service.creator.ServiceNotiID
import com.samsung.android.game.gamehome.service.creator.ServiceNotificationHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs in the foreground (ServiceNotiID.GAME_TOOLS) while alive and, for the game tools
 * volume-change intent (the action GameToolsEventReceiver handles), opens the volume control popup.
 */
class GameToolsIntentService : GameToolsIntentServiceBase("GameToolsIntentService") {
    @Inject
    lateinit var showVolumeControlPopupUseCase: ShowVolumeControlPopupUseCase

    override fun onCreate() {
        super.onCreate()
        ServiceNotificationHelper.showForegroundNotification(this, ServiceNotiID.GAME_TOOLS, 2048)
    }

    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent is ignored and nothing is logged.
        intent ?: return
        AppLogger2.info("Action : ${intent.action}")
        if ("com.samsung.android.game.action.GAME_TOOLS.VOLUME_CHANGED" == intent.action) {
            // When the intent carries no stream-type extra, 0 is passed on.
            val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0)
            // launch returns at once, so onHandleIntent ends before the popup work runs on the
            // main thread. Any exception from showPopup is caught and logged by runCatching, not
            // rethrown.
            CoroutineScope(Dispatchers.Main).launch {
                runCatching {
                    showVolumeControlPopupUseCase.showPopup(streamType, VolumeControlService::class.java)
                }.onSuccess {
                    AppLogger2.debug("Done")
                }.onFailure {
                    AppLogger2.info("Failed to show volume control popup : $it")
                }
            }
        }
    }
}
