/*
 * One dated entry with two play counts and two percent values.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

data class PlayCount(
    val date: String,
    val playCount: Int,
    val playCountOthers: Int,
    val youDataPercent: Float,
    val othersDataPercent: Float
)
