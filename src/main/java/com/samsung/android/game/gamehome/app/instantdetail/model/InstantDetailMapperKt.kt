/*
 * Converts a fetched IP1 game detail plus a location into InstantDetailInfo. It derives the
 * display flags from the type string, the grade image and in-app purchase support. It also
 * converts that info back into a LaunchInstantGameModel.
 */
package com.samsung.android.game.gamehome.app.instantdetail.model

import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.detail.Ip1GameDetail as GameDetail3
import com.samsung.android.game.gamehome.gmp.domain.model.LocationInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType

@Suppress("CyclomaticComplexMethod")
fun GameDetail3.toInstantDetailInfo(locationInfo: LocationInfo): InstantDetailInfo {
    // gameType is a string here, compared against the network GameType constants' toString(), so
    // only exact IP1 or IP2 strings count as instant play.
    val isInstantPlay = gameType == GameType.IP1.toString() || gameType == GameType.IP2.toString()
    // For an instant-play game, a grade image sets gameGradeValid and clears restrictedAgeValid,
    // and no image does the reverse. A non-instant-play game gets both false.
    val hasGameGrade = gameGradeImageUrl.isNotEmpty()
    // Any type string other than IP2, including unknown ones, maps to domain IP1. genreAndAgeValid
    // needs a non-empty genre plus either instant play or in-app purchase support. packageName,
    // orientation, tcUrl and sellerContact are left empty.
    return InstantDetailInfo(
        itemId = contentId,
        packageName = "",
        title = title,
        orientation = "",
        company = sellerName,
        genre = gameGenre,
        iconUrl = iconUrl,
        restrictedAgeValid = isInstantPlay && !hasGameGrade,
        restrictedAge = restrictedAge,
        gameGradeValid = isInstantPlay && hasGameGrade,
        gameGradeImageUrl = gameGradeImageUrl,
        gameGradeDescription = gameGradeDescription,
        genreAndAgeValid = gameGenre.isNotEmpty() && (isInstantPlay || iapSupport),
        gameType = if (gameType == GameType.IP2.toString())
            com.samsung.android.game.gamehome.app_domain.model.GameType.IP2 else
            com.samsung.android.game.gamehome.app_domain.model.GameType.IP1,
        inAppPurchase = iapSupport,
        link = link,
        description = description,
        ppUrl = sellerPrivatePolicy,
        tcUrl = "",
        sellerContact = "",
        isFree = isFree,
        videoUrls = videoUrls,
        eachPlayTime = eachPlayTime,
        locationInfo = locationInfo,
    )
}

/**
 * Arguments are positional, so their order must match LaunchInstantGameModel's constructor. Three
 * slots receive empty strings.
 */
fun InstantDetailInfo.toDomainGameInfo() =
    LaunchInstantGameModel(
        packageName,
        itemId,
        title,
        orientation,
        iconUrl,
        link,
        "",
        company,
        "",
        gameType,
        restrictedAge,
        "",
    )
