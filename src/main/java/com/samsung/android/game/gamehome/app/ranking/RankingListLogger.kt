/*
 * Wraps BigDataLogger for ranking list impressions and detail-page clicks. Each method also sends
 * a themelists event carrying the item's package and theme name.
 */
package com.samsung.android.game.gamehome.app.ranking

import app.analytics.events.ThemelistsEvents
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import app.model.recommend.RankingItem

class RankingListLogger(val bigData: BigDataLogger) {

    suspend fun onItemAppeared(item: RankingItem) {
        val packageName = item.packageName
        // The impression is recorded under the list key for this item's package.
        bigData.logImpression("LIST_ITEM_KEY", "list", packageName, null)

        val event = bigData.newEventBuilder(ThemelistsEvents.rankingIconShown)
        event.setPackageName(item.packageName)
        event.putParam(item.themeName, "ThemeName")
        event.send()
    }

    suspend fun toDetailPage(item: RankingItem) {
        val packageName = item.packageName

        // The server click log is written only when logging is enabled, but the event below is
        // sent either way.
        if(bigData.isEnabled) {
            bigData.serverLogger.logClick("LIST_ITEM_KEY", "list", packageName, 0.toString(), null, "null")
        }

        val event = bigData.newEventBuilder(ThemelistsEvents.gameDetails)
        event.setPackageName(item.packageName)
        event.putParam(item.themeName, "ThemeName")
        event.send()
    }
}
