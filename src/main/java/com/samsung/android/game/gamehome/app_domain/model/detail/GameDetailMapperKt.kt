/*
 * Converts a game-detail network response into the domain Ip1GameDetail, copying each field by
 * name and building fresh nested VideoUrls and EachPlayTime values.
 */
package com.samsung.android.game.gamehome.app_domain.model.detail

import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.Ip1Game1DetailResponse

/**
 * Play time is not read from the response; the caller supplies it, and its two values are copied
 * into a new EachPlayTime.
 */
fun Ip1Game1DetailResponse.Detail.toGameDetail(
	eachPlayTime: Ip1GameDetail.EachPlayTime,
) = Ip1GameDetail(
	gameType = gameType,
	gameGenre = gameGenre,
	contentId = contentId,
	iapSupport = iapSupport,
	isFree = isFree,
	description = description,
	restrictedAge = restrictedAge,
	gameGradeDescription = gameGradeDescription,
	gameGradeImageUrl = gameGradeImageUrl,
	iconUrl = iconUrl,
	link = link,
	screenShotImageUrls = screenShotImageUrls,
	title = title,
	sellerName = sellerName,
	sellerPrivatePolicy = sellerPrivatePolicy,
	videoUrls = Ip1GameDetail.VideoUrls(
		portrait = videoUrls.portrait,
		landscape = videoUrls.landscape,
	),
	eachPlayTime = Ip1GameDetail.EachPlayTime(
		totalPlayTime = eachPlayTime.totalPlayTime,
		lastPlayedTime = eachPlayTime.lastPlayedTime,
	),
)
