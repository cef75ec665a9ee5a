package com.samsung.android.game.cloudgame.network.model

import com.squareup.moshi.JsonClass

/**
 * URECA log request payload.
 */
@JsonClass(generateAdapter = true)
data class UrecaLogRequest(
	val timeStamp: String,
	val eventId: String,
	val packageName: String,
	val isCompleted: Boolean? = null,
	val errorName: String? = null,
	val hashedImei: String,
	val guid: String,
)
