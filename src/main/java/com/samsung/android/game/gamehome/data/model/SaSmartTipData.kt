/*
 * Pairs a tip type code with a nickname that may be null.
 */
package com.samsung.android.game.gamehome.data.model

data class SaSmartTipData(
    val type: Int,
    val nickName: String?
)
