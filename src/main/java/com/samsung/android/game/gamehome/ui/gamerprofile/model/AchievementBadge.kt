/*
 * Wraps one AchievementItem and derives the state, badge type, progress value and title that a
 * badge shows.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.model

import android.content.Context

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.util.AchievementUtil

class AchievementBadge(val achievementItem: AchievementItem) {
    fun isNew() = achievementItem.isNewRead()
    fun isSuccess() = achievementItem.isSuccess()
    fun isInProgress() = achievementItem.isInProgress()
    fun isLocked() = achievementItem.isLocked()

    // 1: succeeded, 0: in progress, 2: locked
    fun getBadgeType() = when {
        isSuccess() -> 1
        isInProgress() -> 0
        else -> 2
    }

    /**
     * Scales getMissionSuccessPercentage by 300 and truncates, so 0.5 gives 150. A zero result,
     * including any value under 1/300, becomes 10.
     */
    fun getProgressPercentageFor300Frame(): Int {
        val percentage = (300 * achievementItem.getMissionSuccessPercentage()).toInt()
        return if (percentage == 0) {
            10
        } else {
            percentage
        }
    }

    private fun getTitleRes(): Int? = AchievementUtil.titleResIdMap[achievementItem.badgeId]

    /**
     * Empty when badgeId has no title entry.
     */
    fun getBadgeTitle(context: Context): String = getTitleRes()?.let { context.getString(it) } ?: ""
}
