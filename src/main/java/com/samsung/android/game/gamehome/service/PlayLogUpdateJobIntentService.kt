/*
 * Moves each intent it receives to the main thread, where it updates the play log and then
 * registers work. enqueueWork passes this class, the number 101 and the intent to g.d.
 */
package com.samsung.android.game.gamehome.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.f
import androidx.core.app.g
import com.samsung.android.game.gamehome.service.work.PlayLogUpdater
import com.samsung.android.game.gamehome.service.work.WorkRegistry
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import org.koin.core.component.KoinComponent

class PlayLogUpdateJobIntentService : f(), KoinComponent {

    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            g.d(context, PlayLogUpdateJobIntentService::class.java, 101, work)
        }
    }

    /**
     * Bound to the main looper, so posted blocks run on the main thread rather than on the thread
     * that calls g.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun g(intent: Intent) {
        // g returns as soon as the block is posted; the update always completes before register
        // runs.
        handler.post {
            PlayLogUpdater.update(this, getKoin().get<GameLauncherSettings>())
            WorkRegistry.register()
        }
    }
}
