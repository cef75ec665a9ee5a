/*
 * Holds a card's missions and the labs flag, and produces the order in which the card shows them.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

class MissionListCardItem(
    private val missionList: List<MissionItem>,
    private val labsEnabled: Boolean
) {

    // Completed missions first, then those in progress; tutorial (and, without labs, labs) missions are left out
    fun getSortedMissionList(): List<MissionItem> {
        val list = missionList
            .filter { !it.isTutorialMission }
            .let {
                if (labsEnabled) {
                    it
                } else {
                    it.filter { mission -> !mission.isClientLabsMission }
                }
            }

        // Only missions with the status "done" or "in progress" are kept, and any other status is
        // dropped. Each group keeps the input order, so [a in progress, b done] becomes [b, a].
        val completedMissionIds = list
            .filter {
                it.isMissionCompleted
            }

        val inProgressMissionList = list.filter {
            it.isMissionInProgress
        }
        return completedMissionIds + inProgressMissionList
    }
}
