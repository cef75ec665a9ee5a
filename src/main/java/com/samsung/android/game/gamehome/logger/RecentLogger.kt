/*
 * Builds and sends analytics events for the recent-games screen: one per game click, one per page
 * open and one per instant-play toggle. Each event is created with BigData.with, filled with
 * key/value pairs and sent by logEvent, except the toggle, which goes through BigData.logEvent in
 * one call. Opening the page is the only suspending call, because it reads the show-instant-plays
 * preference from a flow.
 */
package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.app.recent.RecentGameItem
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import repository.GameLauncherSettingRepository

class RecentLogger(
        private val bigData: BigData,
        private val settingRepository: GameLauncherSettingRepository
) {
    fun logItemClick(info: RecentGameItem, position: Int) {
        // For instant-play items the recent model's link is logged as "PackageName" in place of a
        // package name.
        BigData.with(LogData.Recent.GameRun)
                .put(
                        "PackageName",
                        if (info.isInstantPlay()) info.recentModel().link else info.packageName()
                )
                .put(
                        "Position",
                        position
                )
                .put(
                        "GameType",
                        info.recentModel().gameType.version
                )
                .logEvent()
    }

    suspend fun logPageOpen(list: List<RecentGameItem?>) {
        // Null entries match neither game type, so they count toward "RecentGameNum" (list.size)
        // but not toward either per-type count. For example, three items made of one IP2, one IP1
        // and one null give 3, 1 and 1.
        val instantPlaysNum = list.count { it?.recentModel()?.gameType == GameType.IP2 }
        val recentsNum = list.count { it?.recentModel()?.gameType == GameType.IP1 }
        BigData.with(LogData.Recent.PageOpen)
                .put("RecentGameNum", list.size)
                .put("Ip20GameNum", instantPlaysNum)
                .put("Ip10GameNum", recentsNum)
                .put("ShowInstantPlays", (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                        .observeBoolean("pref_key_show_instant_in_recent", true).first())
                .logEvent()
    }

    /**
     * The flag is sent as the string "Y" or "N", not as a boolean.
     */
    fun logToggle(enabled: Boolean) {
        BigData.logEvent(
                LogData.Recent.ShowInstantPlays,
                if (enabled) "Y" else "N"
        )
    }

}
