/*
 * Wraps one mission response and a tutorial flag, and derives the display values and status checks
 * that the row binder and the card's sorting read.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse

class MissionItem(
    val mission: GetMissionResponse.Mission,
    val isTutorialFinished: Boolean
) {

    val title: String
        get() = mission.title

    /**
     * Gives the fraction of the goal reached: 3 of 4 gives 0.75. Both progress fields must be
     * non-null, or the !! throws.
     */
    val progressPercent: Float
        get() = mission.progress.let {
            (it.currentProgress!!).toFloat() / (it.goal)!!
        }

    /**
     * Truncates instead of rounding, so 0.999 shows "99%".
     */
    val percentText: String
        get() = "${(progressPercent * 100).toInt()}%"

    val isMissionCompleted: Boolean
        get() = mission.progress.status == "done"

    val isMissionInProgress: Boolean
        get() = mission.progress.status == "in progress"

    val isTutorialMission: Boolean
        get() = mission.missionKey == "F01"

    val isClientLabsMission: Boolean
        get() = mission.missionKey == "E06"

    val missionId: String
        get() = mission.id
}
