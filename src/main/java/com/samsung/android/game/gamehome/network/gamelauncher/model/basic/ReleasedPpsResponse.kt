/*
 * Carries a result code and a list of ServiceAgreement entries read from the pp key. The mutable
 * id, timeStamp and locale default to 1, 0 and an empty string, and their JSON keys match their
 * Kotlin names.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleasedPpsResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "pp") val ppList: List<ServiceAgreement> = emptyList(),
    var id: Int = 1,
    override var timeStamp: Long = 0,
    override var locale: String = "",
) : GameLauncherResponseHeader, NetworkCacheables
