/*
 * Pairs a tip type code with an optional nickname that may be null.
 */
package com.samsung.android.game.gamehome.model

data class SaSmartTipData(
    val type: Int,
    val nickName: String?
)
