/*
 * Wraps a gateway reply in a required integer code and a nullable payload of type T that defaults
 * to null.
 */
package com.samsung.android.game.gamehome.network.stella.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
