/*
 * Holds the data shown for one game's detail screen: descriptive and store fields, age rating,
 * media, player statistics, rank entries and the user's own play times, grouped into nested value
 * types.
 */
package com.samsung.android.game.gamehome.app_domain.model.detail

import com.samsung.android.game.gamehome.app_domain.model.GameType

/**
 * Every field is non-null, so code that builds this must supply defaults, such as empty strings or
 * lists, for missing values.
 */
data class GameDetail(
    val gameGenre: String,
    val packageName: String,
    val strategyPackageName: String,
    val link: String,
    val title: String,
    val contentId: String,
    val orientation: String,
    val companyName: String,
    val sellerPrivatePolicy: String,

    val gameType: GameType,

    val iapSupport: Boolean,
    val isFree: Boolean,

    val restrictedAge: Int,
    val gameGradeDescription: String,
    val gameGradeImageUrl: String,

    val storeId: Int,
    val iconUrl: String,
    val description: String,
    val screenShotImageUrls: List<String>,
    val youtubeId: String,
    val youtubeScreenShotUrl: String,
    val linkType: String,

    val statsInfo: StatsInfo,
    val rankInfos: List<RankInfo>,
    val eachPlayTime: EachPlayTime,
) {
    data class StatsInfo(
        val galaxyGamerGraphList: List<GalaxyGamerGraph>,
        val dayDataList: List<DayData>
    ) {
        /**
         * data and parsedGraphData are mutable, so both can be replaced on an existing instance,
         * and nothing here keeps them consistent with each other.
         */
        data class GalaxyGamerGraph(
            val statisticsDate: String,
            val periodType: String,
            var data: String,
            var parsedGraphData: List<GalaxyGamerInfo>
        ) {
            /**
             * One point of parsedGraphData, which pairs a date string with an offset and a count.
             */
            data class GalaxyGamerInfo(
                val date: String,
                val offset: Int,
                val count: Int
            )
        }

        data class DayData(
            val date: String,
            val userPlayTime: Long,
            val galaxyPlayTime: Long
        )
    }

    data class RankInfo(
        val classType: String,
        val title: String,
        val subTitle: String,
        val rcuId: String,
        val itemId: String,
    )

    data class EachPlayTime(
        val totalPlayTime: Long,
        val lastPlayedTime: Long
    )
}
