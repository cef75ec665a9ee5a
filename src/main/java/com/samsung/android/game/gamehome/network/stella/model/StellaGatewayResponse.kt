package com.samsung.android.game.gamehome.network.stella.model

import rx.Json
import rx.JsonClass

/**
 * code is required; data may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class StellaGatewayResponse<T>(
    @Json(name = "code")
    val code: Int,
    @Json(name = "data")
    val data: T? = null,
) {
    companion object {
        const val SUCCESS_CODE = 0
    }
}
