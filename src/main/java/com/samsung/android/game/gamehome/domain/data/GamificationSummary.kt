package com.samsung.android.game.gamehome.domain.data

data class GamificationSummary(
    val eggReadyCount: Int,
    val missionCompletedCount: Int,
    val missionInProgressCount: Int,
    val tutorialFinished: Boolean
) {
    /**
     * True once at least one mission is completed; zero or negative counts give false.
     */
    fun hasCompletedMission(): Boolean {
        return missionCompletedCount > 0
    }

    /** True while at least one mission is in progress, ready to be done. */
    fun hasReadyMission(): Boolean {
        return missionInProgressCount > 0
    }
}
