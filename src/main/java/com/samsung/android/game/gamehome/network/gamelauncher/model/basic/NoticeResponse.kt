/*
 * Holds the result code and notice list of a notice reply, where the notices key maps to
 * noticeList and defaults to an empty list when absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "notices") val noticeList: List<Notice> = emptyList(),
) : GameLauncherResponseHeader
