/*
 * Records marketing consent choices in the settings repository and announces a launch event to the
 * Galaxy Store app by broadcast. The consent setters switch to the IO dispatcher before they
 * write. The broadcast method runs on the caller's dispatcher and saves a timestamp only after it
 * has actually sent.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.settings.ext.needToSendingGalaxyStoreNotificationEvent
import app.games.list.EventParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Forest
import org.joda.time.DateTime
import app.flow.switching.SettingsRepositoryOps

// Every variant is constructed the same way; the value does not change the instance.
class GalaxyStoreMarketingUseCase(val context: Context, val settingRepository: SettingsRepositoryOps, variant: Int) {
    suspend fun setGlobalMarketingAgree(eventParams: EventParams) {
        withContext(Dispatchers.IO) {
            // A null Galaxy Store choice is stored as not agreed.
            settingRepository.setGlobalMarketingAgree(eventParams.isAgreeGalaxyStore ?: false)
            settingRepository.setSessionGlobalPrivacyPolicyAgree(eventParams.isGlobalPrivacyPolicy)
        }
    }

    suspend fun sendGalaxyStoreEvent() {
        with(settingRepository) {
            if (needToSendingGalaxyStoreNotificationEvent()) {
                val today = DateTime()
                val currentHour = today.hourOfDay
                // The range is inclusive and uses the device's local hour. At 20:59 the hour is
                // 20, so the event goes out. At 21:05 it is 21, so nothing is sent or saved, and a
                // later call can still send.
                if (currentHour in 11..20) {
                    val intent = Intent("com.samsung.android.game.gamehome.GHOME_EVENT")
                        .setPackage("com.sec.android.app.samsungapps")
                        .putExtra("type", "GHOME_LAUNCHED")
                    context.sendBroadcast(intent, "com.samsung.android.game.gamehome.accesspermission.GHOME_EVENT")
                    Forest.info("SendBroadcast to Galaxy Store")
                    saveTimestamp("pref_key_send_galaxy_store_event_done_time")
                }
            }
        }
    }

    suspend fun setTurkeyMarketingAgree(isAgree: Boolean): Any = withContext(Dispatchers.IO) {
        // Agreeing here also turns on general marketing consent, while declining leaves general
        // consent as it was. The result of the Turkey write becomes the return value.
        if (isAgree) settingRepository.setMarketingAgree(isAgree)
        settingRepository.setTurkeyMarketingAgree(isAgree)
    }
}
