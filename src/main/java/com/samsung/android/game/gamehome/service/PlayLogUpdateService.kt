/*
 * A start-only service that updates the play log and registers work once, when it is created. On
 * Oreo and later it creates the PLAY_LOG_UPDATE notification both on creation and on each start
 * command.
 */
package com.samsung.android.game.gamehome.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.samsung.android.game.gamehome.service.creator.NotificationChannelType
import com.samsung.android.game.gamehome.service.creator.NotificationCreator
import com.samsung.android.game.gamehome.service.work.PlayLogUpdater
import com.samsung.android.game.gamehome.service.work.WorkRegistry
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.DeviceInfo
import org.koin.core.component.KoinComponent

class PlayLogUpdateService : Service(), KoinComponent {

    override fun onCreate() {
        super.onCreate()

        if (DeviceInfo.isOreoOrLater()) {
            NotificationCreator.create(
                this,
                NotificationChannelType.PLAY_LOG_UPDATE
            )
        }

        // This runs only in onCreate, so further start commands to a running service do not repeat
        // the update.
        PlayLogUpdater.update(this, getKoin().get<GameLauncherSettings>())
        WorkRegistry.register()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (DeviceInfo.isOreoOrLater()) {
            NotificationCreator.create(
                this,
                NotificationChannelType.PLAY_LOG_UPDATE
            )
        }

        // After killing this service, the system does not recreate it on its own.
        return START_NOT_STICKY
    }

    /**
     * Binding always throws, so the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }
}
