/*
 * Header row of the achievement list (view type 0) that wraps one AchievementItem. Its status
 * flags read straight through to that item. Title and badge animation resources are looked up by
 * badge id in AchievementUtil maps and are null when the id has no entry.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.achievement

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.util.AchievementUtil

data class AchievementHeaderItem(
    val achievementItem: AchievementItem,
    var isFirstSelected: Boolean,
    val isFirstItem: Boolean = false,
    val isLastItem: Boolean = false
) : AchievementDataModel() {

    override fun getType(): Int = 0

    /**
     * Rows match on badge id alone, so the selection and position flags are ignored.
     */
    override fun compareWithMe(rhs: Any?): Boolean {
        return rhs is AchievementHeaderItem &&
            rhs.achievementItem.badgeId == achievementItem.badgeId
    }

    val isSuccess: Boolean
        get() = achievementItem.isSuccess()

    val isInProgress: Boolean
        get() = achievementItem.isInProgress()

    val isLocked: Boolean
        get() = achievementItem.isLocked()

    fun getBadgeLottieRes(): Int? {
        return AchievementUtil.badgeLottieResMap[achievementItem.badgeId]
    }

    fun getTitle(): Int? {
        return AchievementUtil.titleResIdMap[achievementItem.badgeId]
    }

    // 1: success, 0: in progress, 2: locked
    fun getAchievementStatus(): Int = when {
        // Success is checked before progress, so an item reporting both maps to 1.
        isSuccess -> 1
        isInProgress -> 0
        else -> 2
    }
}
