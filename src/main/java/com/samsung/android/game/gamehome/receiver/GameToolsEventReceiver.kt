/*
 * Reacts to the game-tools volume-changed broadcast by asking a use case to show the volume
 * control popup, backed by VolumeControlService, for the stream type carried in the intent. After
 * the null checks, the work moves to a main-thread coroutine, and a failure of the popup call is
 * caught and dropped.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.Context
import android.content.Intent

import logging.LogUtil

import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.ShowVolumeControlPopupUseCase
import com.samsung.android.game.gamehome.service.VolumeControlService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GameToolsEventReceiver : GameToolsEventReceiverBase() {
    lateinit var showVolumeControlPopupUseCase: ShowVolumeControlPopupUseCase

    private suspend fun showVolumeControlPopup(intent: Intent) {
        LogUtil.debug("showVolumeControlPopupUseCase")

        // A missing stream type extra is read as 0.
        val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0)
        // Failures are swallowed without a log line; only a success writes Done.
        runCatching {
            showVolumeControlPopupUseCase.showPopup(streamType, VolumeControlService::class.java)
        }.onSuccess {
            LogUtil.debug("Done")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // The null checks come after dependency setup, so a null context still reaches the
        // injection.
        when {
            context == null -> {
                LogUtil.error("Context is null")
                return
            }
            intent == null -> {
                LogUtil.error("Intent is null")
                return
            }
        }

        when {
            // The match is exact and case-sensitive. A null action compares unequal, so it is
            // ignored along with every other action.
            intent.action.equals(
                "com.samsung.android.game.action.GAME_TOOLS.VOLUME_CHANGED",
                ignoreCase = false
            ) -> {
                // A fresh scope is made for each broadcast and never cancelled, so the popup call
                // runs on the main thread after onReceive has returned.
                CoroutineScope(Dispatchers.Main).launch {
                    showVolumeControlPopup(intent)
                }
            }
        }
    }
}
