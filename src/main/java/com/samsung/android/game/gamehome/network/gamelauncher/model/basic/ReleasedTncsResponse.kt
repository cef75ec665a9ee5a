/*
 * Holds a result code and a ServiceAgreement list read from the key tnc; only resultCode lacks a
 * default, so absent keys give an empty list, id 1 or timeStamp 0.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleasedTncsResponse (
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "tnc")
    val tncList: List<ServiceAgreement> = emptyList(),
    var id: Int = 1,
    override var timeStamp: Long = 0,
    override var locale: String = "",
) : GameLauncherResponseHeader, NetworkCacheables
