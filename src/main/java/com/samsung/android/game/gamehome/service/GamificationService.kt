/*
 * A started service that calls GamificationAlarmWork.update on the main thread with the injected
 * providers. On Android O and later it also goes to the foreground through
 * ForegroundServiceCreator. The update is launched from onCreate, so it runs once per service
 * instance. Further start commands while the service is alive only repeat the foreground step.
 */
package com.samsung.android.game.gamehome.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as SaSettingProvider
import com.samsung.android.game.gamehome.service.creator.ForegroundServiceCreator
import com.samsung.android.game.gamehome.service.creator.ServiceNotiID
import com.samsung.android.game.gamehome.service.work.GamificationAlarmWork
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings as SettingProvider
import com.samsung.android.game.gamehome.utility.DeviceVersion
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GamificationService : Service() {

    @Inject
    lateinit var samsungAccountSettingProvider: SaSettingProvider

    @Inject
    lateinit var settingProvider: SettingProvider

    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        // super.onCreate() must come first, because Hilt fills the lateinit providers there and
        // the coroutine below reads them.
        super.onCreate()
        if (DeviceVersion.isAtLeastO()) {
            ForegroundServiceCreator.makesForeground(this, ServiceNotiID.GAMIFICATION)
        }
        CoroutineScope(Dispatchers.Main.immediate).launch {
            GamificationAlarmWork.update(
                applicationContext,
                samsungAccountSettingProvider,
                settingProvider
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (DeviceVersion.isAtLeastO()) {
            ForegroundServiceCreator.makesForeground(this, ServiceNotiID.GAMIFICATION)
        }

        // If the system kills the service, it is not recreated unless new start intents are
        // pending.
        return START_NOT_STICKY
    }
}
