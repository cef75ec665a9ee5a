package com.samsung.android.game.gamehome.gmp.network

/**
 * A reply counts as successful only when resultCode equals the string "0" exactly.
 */
interface GmpResponse {
    val resultCode: String

    fun isSuccess(): Boolean {
        return resultCode == "0"
    }
}
