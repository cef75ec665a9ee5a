/*
 * Broadcasts a launch event to the Galaxy Store package when the settings check allows it. It only
 * sends between 11:00 and 20:59 local hour. After sending it records the event through
 * markGalaxyStoreEventSent, which shouldSendGalaxyStoreEvent reads on the next call.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.ext.markGalaxyStoreEventSent
import com.samsung.android.game.gamehome.settings.ext.shouldSendGalaxyStoreEvent
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.TimeUtils

class SendGalaxyStoreNotificationEventUseCase(
    private val context: Context,
    private val settingRepository: SettingRepository
) {
    suspend operator fun invoke() {
        if (!shouldSendGalaxyStoreEvent(settingRepository)) return

        val hour = TimeUtils.currentHour()
        // Half-open window: hours 11 to 20 pass, 21 does not. Outside it nothing is marked, so a
        // later call may still send.
        if (11 <= hour && hour < 21) {
            Intent("com.samsung.android.game.gamehome.GHOME_EVENT")
                .setPackage("com.sec.android.app.samsungapps")
                .putExtra("type", "GHOME_LAUNCHED")
                .also { intent ->
                    context.sendBroadcast(intent, "com.samsung.android.game.gamehome.accesspermission.GHOME_EVENT")
                }
            AppLogger.log("SendBroadcast to Galaxy Store")
            // Marked only after sendBroadcast returns, so an exception there leaves the event
            // unmarked.
            markGalaxyStoreEventSent(settingRepository)
        }
    }

    companion object
}
