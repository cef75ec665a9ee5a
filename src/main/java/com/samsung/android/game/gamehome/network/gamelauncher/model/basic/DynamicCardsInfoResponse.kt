/*
 * A Moshi-serializable response holding a required result_code, a list of dynamic cards that
 * defaults to empty, and an update_time that defaults to an empty string.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicCardsInfoResponse(
        @Json(name = "result_code") override val resultCode: String,
        @Json(name = "dynamic_cards") val dynamicCardInfoList: List<DynamicCardInfo> = emptyList(),
        @Json(name = "update_time") val updateTime: String = ""
) : GameLauncherResponseHeader
