/*
 * Wraps an optional AchievementSummaryData and answers the achievement section's questions about
 * it: the in-progress mission and its resources, the badge list, the days until the next mission
 * and whether all badges are done. Every query tolerates a null summary by returning null, an
 * empty list, 0 or false. isInProgress is a mutable flag that the caller sets.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.model

import android.content.Context

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.domain.data.AchievementSummaryData
import com.samsung.android.game.gamehome.util.AchievementUtil
import com.samsung.android.game.gamehome.utility.TimeUtil

class AchievementsData(
    private val achievementSummaryData: AchievementSummaryData? = null,
    val needToFocus: Boolean = false
) {
    companion object {
        const val BADGE_MAX_COUNT = 4
    }

    var isInProgress: Boolean = false
    fun hasData() = achievementSummaryData != null
    fun getInProgressMissionItem(): AchievementItem.MissionItem? =
        achievementSummaryData?.progressMissionItem

    fun getInProgressMissionId(): String? = getInProgressMissionItem()?.missionId

    /**
     * Null when there is no in-progress mission or when missionResIdMap has no entry for its id,
     * and the same holds for the title below.
     */
    fun getInProgressMissionImage(): Int? {
        val missionId = getInProgressMissionItem()?.missionId ?: return null
        return AchievementUtil.missionResIdMap[missionId]?.flagImageResId
    }

    fun getInProgressMissionTitle(): Int? {
        val missionId = getInProgressMissionItem()?.missionId ?: return null
        return AchievementUtil.missionResIdMap[missionId]?.titleResId
    }

    fun getDescriptionText(context: Context): CharSequence? =
        getInProgressMissionItem()?.let { AchievementUtil.getDescriptionText(context, it) }

    fun getAchievementBadgeList(): List<AchievementBadge> {
        return mutableListOf<AchievementBadge>().apply {
            achievementSummaryData?.achievementItemList?.forEach { achievementItem ->
                add(AchievementBadge(achievementItem))
            }
        }
    }

    fun getRemainedDayForUpcomingMission(): Int {
        return achievementSummaryData?.lastSuccessTime?.let { lastSuccessTime ->
            // next mission opens one week (in milliseconds) after the last success
            val timeDiff = lastSuccessTime + 604800000L - System.currentTimeMillis()
            // Adds 1 to the day count of the remaining time, and with no summary or no
            // lastSuccessTime the result is 0.
            TimeUtil.getDurationDayCount(timeDiff) + 1
        } ?: 0
    }

    fun isExistNewMission(): Boolean {
        val achievementItemList = achievementSummaryData?.achievementItemList
        // Only the first in-progress item is checked for the new flag.
        val item = achievementItemList?.find { it.isInProgress() }
        return item?.isNewRead() ?: false
    }

    fun allBadgeCleared(): Boolean {
        val achievementItemList = achievementSummaryData?.achievementItemList
        achievementItemList?.let {
            val successCount = it.count { item -> item.isSuccess() }
            // Needs exactly 4 successes, so a list with more would return false.
            return successCount == BADGE_MAX_COUNT
        }
        return false
    }
}
