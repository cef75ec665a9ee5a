package com.samsung.android.game.gamehome.gamelab.data

/**
 * Records one scoring event: its time, the amount scored and its kind.
 */
data class ScoreInfo(val time: Long, val value: Long, val type: ScoreInfoType)
