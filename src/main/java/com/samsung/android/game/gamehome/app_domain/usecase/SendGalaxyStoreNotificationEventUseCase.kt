/*
 * Sends a launch event broadcast to the Galaxy Store package when the settings extension reports
 * that one is due and the local hour falls in the 11 to 20 window. After sending, it resets the
 * stored event time, so the next call depends on that settings state again.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.settings.ext.needToSendingGalaxyStoreNotificationEvent
import com.samsung.android.game.gamehome.settings.ext.resetGalaxyStoreEventTime
import app.flow.switching.SettingsRepositoryOps
import java.util.Calendar

/**
 * 갤럭시 스토어 이벤트 전송 UseCase
 */
class SendGalaxyStoreNotificationEventUseCase(
    private val context: Context,
    private val settingRepository: SettingsRepositoryOps,
) {
    companion object {
        private const val ACTION_GHOME_EVENT = "com.samsung.android.game.gamehome.GHOME_EVENT"
        private const val PERMISSION_GHOME_EVENT = "com.samsung.android.game.gamehome.accesspermission.GHOME_EVENT"
        private const val SAMSUNG_APPS_PACKAGE = "com.sec.android.app.samsungapps"
        
        private const val EVENT_TYPE_KEY = "type"
        private const val EVENT_TYPE_GHOME_LAUNCHED = "GHOME_LAUNCHED"
    }

    /**
     * 이벤트 전송 조건을 확인하고 필요 시 브로드캐스트 전송
     */
    suspend operator fun invoke() {
        if (!settingRepository.needToSendingGalaxyStoreNotificationEvent()) return
        
        // Hour of day from the default time zone and locale, 0 to 23; for example, 21 fails the
        // check below.
        val timeNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        // 값이 11 이상 21 미만일 때만 전송
        if (11 <= timeNow &&
            timeNow < 21
        ) {
            // setPackage limits delivery to the Galaxy Store package only.
            val intentSendEventToGalaxyStore = Intent(ACTION_GHOME_EVENT)
                .setPackage(SAMSUNG_APPS_PACKAGE)
                .putExtra(EVENT_TYPE_KEY, EVENT_TYPE_GHOME_LAUNCHED)

            // Only receivers holding this permission get the broadcast.
            context.sendBroadcast(intentSendEventToGalaxyStore, PERMISSION_GHOME_EVENT)
            AppLogger2.log("SendBroadcast to Galaxy Store")

            // Reset only runs after sending, so a call outside the window leaves the event pending
            // for a later call.
            settingRepository.resetGalaxyStoreEventTime()
        }
    }
}
