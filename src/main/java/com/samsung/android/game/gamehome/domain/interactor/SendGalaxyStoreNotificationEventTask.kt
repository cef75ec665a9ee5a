/*
 * Sends one broadcast to the Galaxy Store app announcing that this launcher was started. It sends
 * only while the settings still ask for a notification and the current hour falls inside an
 * allowed window. doTask runs synchronously: it sets loading, checks the flag, checks the hour,
 * broadcasts, and then marks the notification as sent so later calls skip it. Success is reported
 * whether or not the broadcast went out.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.isNotificationNeeded
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.markNotificationSent
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class SendGalaxyStoreNotificationEventTask(initValue: Unit) :
    UseCase<Resource2<Unit>, Unit>(initValue) {

    private val gameLauncherSettings: GameLauncherSettings by inject()

    private val context: Context by inject()

    companion object {
        private const val ACTION = "com.samsung.android.game.gamehome.GHOME_EVENT"
        private const val PERMISSION = "com.samsung.android.game.gamehome.accesspermission.GHOME_EVENT"
        private const val PACKAGE = "com.sec.android.app.samsungapps"
        private const val EXTRA_KEY = "type"
        private const val EVENT_TYPE_LAUNCHED = "GHOME_LAUNCHED"
        private const val HOUR_FROM = 11 // first hour in which the broadcast is sent
        private const val HOUR_TO = 20 // last hour in which the broadcast is sent
    }

    override fun doTask(eventValue: Unit): MutableLiveData<Resource2<Unit>> {
        // Assigning value directly, not posting it, means this call must run on the main thread.
        liveData.value = Resource2.loading()

        if (gameLauncherSettings.isNotificationNeeded()) {
            val currentHour = TimeUtils.currentHour()
            // Both bounds are inclusive. With 11 and 20, hours 11 through 20 qualify, so 20:59
            // still sends, while 10:59 and 21:00 do not.
            if (currentHour in HOUR_FROM..HOUR_TO) {
                val intent = Intent(ACTION)
                    .setPackage(PACKAGE)
                    .putExtra(EXTRA_KEY, EVENT_TYPE_LAUNCHED)
                // setPackage limits delivery to the store app, and PERMISSION further limits it to
                // receivers holding that permission.
                context.sendBroadcast(intent, PERMISSION)
                Logger.info("SendBroadcast to Galaxy Store")

                // This is reached only after a broadcast, so an out-of-window call leaves the flag
                // set for a later try.
                gameLauncherSettings.markNotificationSent()
            }
        }

        setResult(Resource2.success(Unit))

        return liveData
    }
}
