package com.samsung.android.game.gamehome.app.detail.model

/**
 * Passes 4 to DetailInfo; list elements are untyped and may be null.
 */
data class DetailVideoScreenShotInfo(
    val videoAndScreenShotList: List<Any?>
) : DetailInfo(4)
