/*
 * Holds one video entry for the main screen, with its channel details and tracking text.
 */
package com.samsung.android.game.gamehome.app_domain.model.main

data class MainVideoInfo(
	val id: String,
	val title: String,
	val url: String,
	val thumbnailUrl: String,
	val viewCount: Int,
	val publishDate: String,
	val channelName: String,
	val channelProfileImageUrl: String,
	val utmInfo: String,
)
