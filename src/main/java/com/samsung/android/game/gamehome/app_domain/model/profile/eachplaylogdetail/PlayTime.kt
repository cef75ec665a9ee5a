/*
 * One dated entry with two Int play times and two percent values.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

data class PlayTime(
    val date: String,
    val playTime: Int,
    val playTimeOthers: Int,
    val youDataPercent: Float,
    val othersDataPercent: Float
)
