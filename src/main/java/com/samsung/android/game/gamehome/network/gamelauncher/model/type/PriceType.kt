/*
 * Three price categories: FREE, PAID and a separate UNKNOWN value.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type

enum class PriceType {
    FREE,
    PAID,
    UNKNOWN
}
