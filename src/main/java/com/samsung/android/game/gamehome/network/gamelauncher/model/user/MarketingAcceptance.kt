/*
 * Holds a single "agree" flag that defaults to false when no value is given.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.Json as e
import com.squareup.moshi.JsonClass as g

@g(generateAdapter = true)
data class MarketingAcceptance(
    @e(name = "agree") var agree: Boolean = false,
)
