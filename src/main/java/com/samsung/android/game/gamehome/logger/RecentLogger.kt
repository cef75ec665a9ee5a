package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.app.recent.RecentGameItem
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvent
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.settings.respository.SettingRepository

class RecentLogger(
        private val bigData: BigData,
        private val settingRepository: SettingRepository
) {
    fun logItemClick(info: RecentGameItem, position: Int) {
        // For instant-play items the model's link is logged in place of the package name.
        bigData.createLog(BigDataEvent.RecentGames.itemClick())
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
                        info.recentModel().gameType.toLogValue()
                )
                .send()
    }


    fun logRecentEvent() {
        bigData.createLog(BigDataEvent.RecentGames.recentEvent()).send()
    }

    /**
     * Unlike logRecentEvent, this sends the event directly without building a log first.
     */
    fun sendRecentEvent() {
        bigData.sendLog(BigDataEvent.RecentGames.recentSendEvent())
    }

    suspend fun logPageOpen(list: List<RecentGameItem?>) {
        // Null entries count toward RecentGameNum but match neither type: [IP2, IP1, null] logs 3,
        // Ip20GameNum 1 and Ip10GameNum 1.
        val instantPlaysNum = list.count { it?.recentModel()?.gameType == GameType.IP2 }
        val recentsNum = list.count { it?.recentModel()?.gameType == GameType.IP1 }
        bigData.createLog(BigDataEvent.RecentGames.pageOpen())
                .put("RecentGameNum", list.size)
                .put("Ip20GameNum", instantPlaysNum)
                .put("Ip10GameNum", recentsNum)
                .put("ShowInstantPlays", settingRepository.getShowInstantPlays())
                .send()
    }

    fun logToggle(enabled: Boolean) {
        bigData.sendLogWithValue(
                BigDataEvent.RecentGames.toggle(),
                if (enabled) "Y" else "N"
        )
    }

}
