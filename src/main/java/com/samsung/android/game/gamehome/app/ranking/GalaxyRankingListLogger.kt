/*
 * Sends analytics events for rows of the ranking list through the injected BigData instance. Each
 * item method covers one interaction: opening details, tapping download, a row appearing, or
 * tapping play. Each one picks the GalaxyRankingScreen or ThemelistsScreen event family by
 * item.isInVariousThemePage and tags the event with the package name as detail and the group title
 * as ThemeName. For rows outside the various-theme page, toDetailPage and onItemAppeared also
 * report a recommendation click or impression through static BigData helpers before the screen
 * event.
 */
package com.samsung.android.game.gamehome.app.ranking

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents

class GalaxyRankingListLogger(
    private val bigData: BigData
) {

    /**
     * Both branches end in a gameDetails event; only the list branch adds the recommendation
     * click.
     */
    suspend fun toDetailPage(item: GalaxyRankingItem) {
        if (item.isInVariousThemePage) {
            bigData.newEvent(BigDataEvents.GalaxyRankingScreen.gameDetails)
                .setDetail(item.packageName)
                .putExtra("ThemeName", item.groupTitle)
                .send()
        } else {
            // List pages send the detailed event before the ThemelistsScreen event, with index
            // fixed at 0.
            BigData.sendClickEventForRecommendation("LIST_ITEM_KEY", "list", item.packageName, 0)
            bigData.newEvent(BigDataEvents.ThemelistsScreen.gameDetails)
                .setDetail(item.packageName)
                .putExtra("ThemeName", item.groupTitle)
                .send()
        }
    }

    /**
     * Records a ThemelistsScreen page open with the caller-supplied origin as the value, whatever
     * the page type.
     */
    fun logListEntry(from: String) {
        bigData.trackEventWithValue(BigDataEvents.ThemelistsScreen.pageOpen, from)
    }

    /**
     * Despite its name, this method sends the downloadGame event of the matching screen family.
     */
    fun logItemClick(item: GalaxyRankingItem) {
        if (item.isInVariousThemePage) {
            bigData.newEvent(BigDataEvents.GalaxyRankingScreen.downloadGame)
                .setDetail(item.packageName)
                .putExtra("ThemeName", item.groupTitle)
                .send()
        } else {
            bigData.newEvent(BigDataEvents.ThemelistsScreen.downloadGame)
                .setDetail(item.packageName)
                .putExtra("ThemeName", item.groupTitle)
                .send()
        }
    }

    suspend fun onItemAppeared(item: GalaxyRankingItem) {
        if (item.isInVariousThemePage) {
            bigData.newEvent(BigDataEvents.GalaxyRankingScreen.rankingIconShown)
                .setDetail(item.packageName)
                .putExtra("ThemeName", item.groupTitle)
                .send()
        } else {
            // This is the impression counterpart of the click in toDetailPage, with the same key,
            // type and fixed index 0, sent before the screen event.
            BigData.sendImpressionEventForRecommendation("LIST_ITEM_KEY", "list", item.packageName, 0)
            bigData.newEvent(BigDataEvents.ThemelistsScreen.rankingIconShown)
                .setDetail(item.packageName)
                .putExtra("ThemeName", item.groupTitle)
                .send()
        }
    }

    /**
     * Sends the playGame event of the matching screen family.
     */
    fun logItemAction(item: GalaxyRankingItem) {
        if (item.isInVariousThemePage) {
            bigData.newEvent(BigDataEvents.GalaxyRankingScreen.playGame)
                .setDetail(item.packageName)
                .putExtra("ThemeName", item.groupTitle)
                .send()
        } else {
            bigData.newEvent(BigDataEvents.ThemelistsScreen.playGame)
                .setDetail(item.packageName)
                .putExtra("ThemeName", item.groupTitle)
                .send()
        }
    }
}
