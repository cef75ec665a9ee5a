/*
 * Handles a GOS pause intent for one package. An empty name is logged and dropped. Otherwise a
 * single main-dispatcher coroutine records a GOS_PAUSE play-time event and then sends a presence
 * report with status false. The steps run in that order and each is wrapped on its own, so a
 * failed play-time update still lets the report run.
 */
package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.data.type.UpdatePlayTimeTaskEventType
import com.samsung.android.game.gamehome.discord.presences.DiscordPresenceReporter
import com.samsung.android.game.gamehome.domain.usecase.UpdatePlayTimeUseCase
import com.samsung.android.game.gamehome.log.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PauseHandler(
    private val updatePlayTimeUseCase: UpdatePlayTimeUseCase,
    private val discordPresenceReporter: DiscordPresenceReporter,
) : GosIntentHandler {

    override fun onReceive(context: Context, packageName: String, intent: Intent) {

        Logger.info("$TAG packageName : $packageName")

        // Only emptiness is checked, so a name made of spaces passes on.
        if (packageName.isEmpty()) {
            Logger.warn("packageName is empty or not linked $packageName")
            return
        }

        // Main.immediate runs the block at once when the caller is already on the main thread, up
        // to its first suspension.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            runCatching {
                updatePlayTimeUseCase(
                    UpdatePlayTimeTaskEventType.GOS_PAUSE,
                    packageName
                )
            }.onSuccess {
                Logger.verbose("Done")
            }

            // Failures of the presence report are ignored
            runCatching {
                // Status false is the opposite of the true that ResumeHandler sends for the same
                // package.
                discordPresenceReporter.report(
                    packageName = packageName,
                    status = false
                )
            }
        }
    }

    companion object {
        private const val TAG = "PauseHandler"
    }
}
