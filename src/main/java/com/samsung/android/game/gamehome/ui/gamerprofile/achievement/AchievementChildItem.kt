/*
 * Models one mission row under an achievement header, wrapping a MissionItem with its 1-based
 * position and the header's total and success counts. The status checks delegate to the mission.
 * The position checks compare missionIndex with 1, with the total and with the success count. The
 * image and title resources are looked up by missionId in AchievementUtil.missionResIdMap.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.achievement

import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem
import com.samsung.android.game.gamehome.util.AchievementUtil

data class AchievementChildItem(
    val missionItem: AchievementItem.MissionItem,
    val missionIndex: Int,
    val missionTotalCount: Int,
    val missionSuccessCount: Int
) :
    AchievementDataModel() {
    override fun getType(): Int {
        return TYPE_CHILD
    }

    /**
     * Identity depends only on missionId, so two items with different positions or counts still
     * compare as the same.
     */
    override fun compareWithMe(rhs: Any?): Boolean {
        return if (rhs is AchievementChildItem) {
            rhs.missionItem.missionId == this.missionItem.missionId
        } else {
            false
        }
    }

    fun isSuccess() = run {
        missionItem.isSuccess()
    }

    fun isInProgress() = run {
        missionItem.isInProgress()
    }

    fun isLocked() = run {
        missionItem.isLocked()
    }

    /**
     * With missionTotalCount 3, index 1 is first and index 3 is last, and a single mission (index
     * 1, total 1) is both.
     */
    fun isFirst() = run {
        missionIndex == 1
    }

    fun isLast() = run {
        missionIndex == missionTotalCount
    }

    fun isFirstInProgress() = run {
        isFirst() && isInProgress()
    }

    fun isFirstSuccess() = run {
        isFirst() && isSuccess()
    }

    /**
     * With missionSuccessCount 2, only a successful mission at index 2 qualifies.
     */
    fun isLastSuccess() = run {
        missionIndex == missionSuccessCount && isSuccess()
    }

    /**
     * An unmapped missionId falls back to ic_mission_icon_0, whereas getTitle returns null in that
     * case.
     */
    fun getMissionImage(): Int {
        return AchievementUtil.missionResIdMap[missionItem.missionId]?.flagImageResId
            ?: R.drawable.ic_mission_icon_0
    }

    fun getTitle(): Int? {
        return AchievementUtil.missionResIdMap[missionItem.missionId]?.titleResId
    }

    fun getDescriptionText(context: Context): CharSequence? {
        return AchievementUtil.getDescriptionText(context, missionItem)
    }

    fun getMissionStatus(): Int {
        return missionItem.missionStatus
    }
}
