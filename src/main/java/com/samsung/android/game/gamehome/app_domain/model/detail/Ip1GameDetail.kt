/*
 * Holds the domain view of one game's store details, with its video links and play-time figures
 * grouped into nested value types.
 */
package com.samsung.android.game.gamehome.app_domain.model.detail

data class Ip1GameDetail(
	val gameType: String,
	val gameGenre: String,
	val contentId: String,
	val iapSupport: Boolean,
	val isFree: Boolean,
	val description: String,
	val restrictedAge: Int,
	val gameGradeDescription: String,
	val gameGradeImageUrl: String,
	val iconUrl: String,
	val link: String,
	val screenShotImageUrls: List<String>,
	val title: String,
	val sellerName: String,
	val sellerPrivatePolicy: String,
	val videoUrls: VideoUrls,
	val eachPlayTime: EachPlayTime,
) {
	data class VideoUrls(
		val portrait: String,
		val landscape: String,
	)

	/**
	 * toGameDetail fills this from an EachPlayTime the caller passes in, not from the response
	 * detail.
	 */
	data class EachPlayTime(
		val totalPlayTime: Long,
		val lastPlayedTime: Long,
	)
}
