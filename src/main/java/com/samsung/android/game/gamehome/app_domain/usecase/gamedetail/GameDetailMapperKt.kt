/*
 * Converts the network game-detail response into the app-domain GameDetail model, copying fields
 * one by one. toGameDetailModel is the entry point: it copies the plain fields, maps gameType, and
 * hands the nested stats and rank lists to the smaller extension functions, which convert each
 * element. Play time is not part of the response, so the caller must pass it in.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamedetail

import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail as GameDetail2
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.RankInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.samsung.android.game.gamehome.app_domain.model.GameType as GameType2

fun RankInfo.toRankInfo() = GameDetail2.RankInfo(
    classType = classType,
    title = title,
    subTitle = subTitle,
    rcuId = rcuId,
    itemId = itemId,
)

internal fun StatsInfo2.GalaxyGamerInfo.toGalaxyGamerInfo() = GameDetail2.StatsInfo.GalaxyGamerGraph.GalaxyGamerInfo(
    date = date,
    offset = offset,
    count = count,
)

/**
 * Only parsedGraphData is converted element by element; the raw data field is passed through
 * unchanged, so the domain model gets both forms.
 */
internal fun StatsInfo2.GalaxyGamerGraph.toGalaxyGamerGraph() = GameDetail2.StatsInfo.GalaxyGamerGraph(
    statisticsDate = statisticsDate,
    periodType = periodType,
    data = data,
    parsedGraphData = parsedGraphData.map { it.toGalaxyGamerInfo() },
)

/**
 * The network stats carry no per-day play time, so the caller's dayDataList is used as is; an
 * empty galaxyGamerGraphList maps to an empty list.
 */
internal fun StatsInfo2.toStatsModel(
    dayDataList: List<GameDetail2.StatsInfo.DayData>
) = GameDetail2.StatsInfo(
    galaxyGamerGraphList = galaxyGamerGraphList.map { it.toGalaxyGamerGraph() },
    dayDataList = dayDataList
)

fun GameDetail.toGameDetailModel(
    eachPlayTime: GameDetail2.EachPlayTime,
    playTimeList: List<GameDetail2.StatsInfo.DayData>
) = GameDetail2(
    gameGenre = gameGenre,
    packageName = packageName,
    strategyPackageName = strategyPackageName,
    link = link,
    title = title,
    contentId = contentId,
    orientation = orientation,
    companyName = companyName,
    sellerPrivatePolicy = sellerPrivatePolicy,
    gameType = when (gameType) {
        // Only the two IP types keep their identity: IP_02 becomes IP2, while every other network
        // value, known or not, becomes INSTALLED.
        GameType.IP_01 -> GameType2.IP1
        GameType.IP_02 -> GameType2.IP2
        else -> GameType2.INSTALLED
    },
    iapSupport = iapSupport,
    isFree = isFree,
    restrictedAge = restrictedAge,
    gameGradeDescription = gameGradeDescription,
    gameGradeImageUrl = gameGradeImageUrl,
    storeId = storeId,
    iconUrl = iconUrl,
    description = description,
    screenShotImageUrls = screenShotImageUrls,
    youtubeId = youtubeId,
    youtubeScreenShotUrl = youtubeScreenShotUrl,
    linkType = linkType,
    statsInfo = statsInfo2.toStatsModel(playTimeList),
    rankInfos = rankInfos.map(RankInfo::toRankInfo),
    eachPlayTime = eachPlayTime
)
