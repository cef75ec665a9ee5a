/*
 * Holds the optional hatchery, accelerator and summary inputs for one card and turns them into
 * display values and badge flags. Each value falls back to a default (0, false or "0%") when its
 * source is null.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.model

import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.domain.data.GamificationSummary

class CreatureCollectionCardData(
    val hatcheryData: HatcheryData? = null,
    private val acceleratorData: AcceleratorData? = null,
    private val gamificationSummary: GamificationSummary? = null,
    val isNetworkError: Boolean = false
) {

    fun isNetworkErrorCase(): Boolean = isNetworkError

    /**
     * With no summary this returns true, unlike the other flags, which fall back to false. A count
     * of 0 gives false, and any other count gives true.
     */
    fun hasReadyEggs(): Boolean = gamificationSummary?.let { it.eggReadyCount != 0 } ?: true

    fun isTutorialFinished(): Boolean = gamificationSummary?.tutorialFinished ?: false

    val acceleratorPercentString: String
        get() = "${acceleratorData?.getProgressPercentage() ?: 0}%"

    val completedMissionCount: Int
        get() = gamificationSummary?.missionCompletedCount ?: 0

    val onGoingMissionCount: Int
        get() = gamificationSummary?.missionInProgressCount ?: 0

    fun needToShowDotBadgeForEgg(): Boolean = hatcheryData?.isSuccess() ?: false

    fun needToShowNewBadgeForAccelerator(): Boolean = acceleratorData?.isFullyCharged() ?: false

    fun needToShowNewBadgeForCompletedMission(): Boolean = gamificationSummary?.hasCompletedMission() ?: false
}
