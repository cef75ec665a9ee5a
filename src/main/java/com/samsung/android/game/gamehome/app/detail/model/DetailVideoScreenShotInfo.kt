package com.samsung.android.game.gamehome.app.detail.model

/**
 * Passes 4 to DetailInfo; the list holds the video entry first, then the screenshots.
 */
data class DetailVideoScreenShotInfo(
    val videoAndScreenShotList: List<VideoAndScreenShot>
) : DetailInfo(4)
