/*
 * Moshi maps the single-digit codes "1" and "2" in JSON to these two user types.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant

import com.squareup.moshi.Json

enum class IpUserType {
    @Json(name = "1")
    IP1,
    @Json(name = "2")
    IP1_AND_IP2,
}
