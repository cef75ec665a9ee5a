/*
 * Moshi reads two-digit game-type codes from JSON into these constants, with "00" mapping to
 * UNKNOWN.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant

import com.squareup.moshi.Json

enum class GameType {
    @Json(name = "00")
    UNKNOWN,
    @Json(name = "01")
    IP1,
    @Json(name = "02")
    IP2,
    @Json(name = "03")
    NATIVE,
}
