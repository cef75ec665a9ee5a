/*
 * Handles a GOS resume intent for one package, mirroring PauseHandler. An empty name is logged and
 * dropped. Otherwise one main-dispatcher coroutine records a GOS_RESUME play-time event and then
 * sends a presence report with status true. Each step is wrapped separately, so a play-time
 * failure does not stop the report.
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

class ResumeHandler(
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

        // A fresh scope is made on each call and not held, so nothing here cancels the launched
        // work.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            runCatching {
                updatePlayTimeUseCase(
                    UpdatePlayTimeTaskEventType.GOS_RESUME,
                    packageName
                )
            }.onSuccess {
                Logger.trace("Done")
            }
            // Failures of the presence report are ignored
            runCatching {
                // Status true is the opposite of the false that PauseHandler sends for the same
                // package.
                discordPresenceReporter.report(
                    packageName = packageName,
                    status = true
                )
            }
        }
    }

    companion object {
        private const val TAG = "ResumeHandler"
    }
}
