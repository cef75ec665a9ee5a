/*
 * Refreshes play-log data on each call. GOS events are subscribed to first, but only when global
 * marketing consent is set. Then the play-log update is chained with removal of items stored past
 * their period, and the first part of the result is logged. Only after that result has data are
 * per-package total usage times fetched and sent in batches. Results are handled in one-shot
 * observers.
 */
package com.samsung.android.game.gamehome.service.work

import android.content.Context

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.domain.interactor.RemoveOverStorePeriodItemsTask
import com.samsung.android.game.gamehome.domain.interactor.SendPackageTotalUsageTimeTask
import com.samsung.android.game.gamehome.domain.interactor.SubscribeGosEventTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.usecase.concatResultOnceWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce

object PlayLogUpdateWork {

    @JvmStatic
    fun update(context: Context, settingProvider: GameLauncherSettingProvider) {
        // Only the GOS subscription depends on consent; the play-log update and the tracker
        // refresh always run.
        if (settingProvider.isDeviceGlobalMarketingAgreed) {
            subscribeGos()
        }

        updatePlayLogAndRemoveUselessDbItems()

        BigData.refreshMarketingTracker()
    }

    private fun subscribeGos() {
        SubscribeGosEventTask(Unit).observeResultOnce {
            if (it != null && it.hasResult())
                GLog.i(it.status.toString())
        }
    }

    private fun updatePlayLogAndRemoveUselessDbItems() {
        UpdatePlayLogDataTask()
            .concatResultOnceWith(RemoveOverStorePeriodItemsTask(Unit))
            .observeResultOnce { playLogInfo ->
                if(playLogInfo != null && playLogInfo.hasResult())
                {
                    playLogInfo.data?.first?.logEvent()
                    // Send total usage time events in chunks of 20
                    SendPackageTotalUsageTimeTask(Unit).asLiveData()
                        .observeResultOnce {
                            // A failed or null result sends no playtime events.
                            if(it != null && it.isSuccess) {
                                // For example, 45 events go out as three calls of 20, 20 and 5; a
                                // null list sends nothing.
                                it.data?.chunked(20)?.forEach { timeEvents ->
                                    BigData.sendTotalPlaytimeEvent(
                                        timeEvents
                                    )
                                }
                            }
                        }
                }
            }
    }
}
