/*
 * A Room entity holding one badge of one user together with its list of missions. The badge keeps
 * its own status and read flag, while each MissionItem tracks its own status and success time.
 * Missions are unlocked one at a time, in list order, through trySetInProgressNextMission.
 * Progress is measured by mission successTime: isAllMissionSuccess and getMissionSuccessPercentage
 * look only at that value. Changes are made in memory and stored by saving the item through the
 * DAO.
 */
package com.samsung.android.game.gamehome.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows one row per user and badge pair, so a second insert for the same pair
 * fails under the default insert strategy.
 */
@Entity(tableName = "achievement_item", primaryKeys = ["user_id", "badge_id"])
data class AchievementItem(
        @ColumnInfo(name = "user_id")
        val userId: String,
        @ColumnInfo(name = "mission_item_list")
        val missionItemList: List<MissionItem>,
        @ColumnInfo(name = "badge_id")
        val badgeId: String,
        @ColumnInfo(name = "success_time")
        var successTime: Long = 0,
        // 0 : read, 1 : new
        @ColumnInfo(name = "read_status")
        var readStatus: Int = -1,
        // 0 : inProgress, 1: success, 2 : locked
        @ColumnInfo(name = "badge_status")
        var badgeStatus: Int = BADGE_STATUS_LOCKED
) {
    companion object {
        const val READ_STATUS_NEW = 1
        const val READ_STATUS_READ = 0

        const val BADGE_STATUS_IN_PROGESS = 0
        const val BADGE_STATUS_SUCCESS = 1
        const val BADGE_STATUS_LOCKED = 2
    }

    /**
     * A mission embedded in the badge's list; it starts locked (2) with successTime 0.
     */
    data class MissionItem(
            val missionId: String,
            var successTime: Long = 0,
            // 0: inProgress 1: success, 2: locked
            var missionStatus: Int = 2
    ) {
        /**
         * Success is judged by successTime, not by missionStatus, so setting missionStatus to 1
         * alone does not count as success here.
         */
        fun isSuccess(): Boolean {
            return successTime > 0
        }

        /**
         * Sets both the timestamp and the status, so isSuccess and missionStatus agree after this
         * call.
         */
        fun setSuccess() {
            this.successTime = System.currentTimeMillis()
            missionStatus = MISSION_STATUS_SUCCESS
        }

        fun isInProgress(): Boolean {
            return missionStatus == MISSION_STATUS_IN_PROGESS
        }

        fun isLocked(): Boolean {
            return missionStatus == MISSION_STATUS_LOCKED
        }

        fun setInProgress() {
            missionStatus = MISSION_STATUS_IN_PROGESS
        }

        companion object {
            const val MISSION_STATUS_IN_PROGESS = 0
            const val MISSION_STATUS_SUCCESS = 1
            const val MISSION_STATUS_LOCKED = 2
        }
    }

    /**
     * Plain concatenation with no separator: userId "u1" and badgeId "b2" give "u1b2".
     */
    fun getKey(): String {
        return userId + badgeId
    }

    fun isInProgress(): Boolean {
        return badgeStatus == BADGE_STATUS_IN_PROGESS
    }

    fun isLocked(): Boolean {
        return badgeStatus == BADGE_STATUS_LOCKED
    }

    fun setInProgress() {
        badgeStatus = BADGE_STATUS_IN_PROGESS
    }

    /**
     * readStatus defaults to -1, so this returns false until setNewRead is called.
     */
    fun isNewRead(): Boolean {
        return readStatus == READ_STATUS_NEW
    }

    fun setReadDone() {
        this.readStatus = READ_STATUS_READ
    }

    fun setNewRead() {
        this.readStatus = READ_STATUS_NEW
    }

    fun isSuccess(): Boolean {
        return badgeStatus == BADGE_STATUS_SUCCESS
    }

    /**
     * Changes only badgeStatus; the badge's successTime is set separately by
     * updateMissionSuccessTime.
     */
    fun setSuccess() {
        badgeStatus = BADGE_STATUS_SUCCESS
    }

    fun updateMissionSuccessTime() {
        this.successTime = System.currentTimeMillis()
    }

    /**
     * all returns true on an empty list, so a badge with no missions counts as fully done.
     */
    fun isAllMissionSuccess(): Boolean {
        return missionItemList.all { it.isSuccess() }
    }

    /**
     * Returns a fraction, not a percent: 2 successes out of 4 missions gives 0.5. An empty list
     * returns 0 instead of dividing by zero.
     */
    fun getMissionSuccessPercentage(): Float {
        val successCount = missionItemList.filter { it.isSuccess() }.size
        val total = missionItemList.size
        if (total == 0) {
            return 0f
        }
        return successCount.toFloat() / total.toFloat()
    }

    fun getMissionItem(missionId: String): MissionItem? {
        return missionItemList.firstOrNull { it.missionId == missionId }
    }

    // 첫 번째 잠긴 미션을 inProgress로 바꾸는 함수
    // 반환 값 : 새롭게 다음 미션을 시작했다면 true 아니면 false
    fun trySetInProgressNextMission(): Boolean {
        // Takes the first locked mission in list order, so each call unlocks one mission and
        // leaves its successTime unchanged.
        val item = missionItemList.firstOrNull { it.isLocked() }
        item?.let {
            it.missionStatus = MissionItem.MISSION_STATUS_IN_PROGESS
            return true
        }?: run {
            return false
        }
    }

    /**
     * Returns the first in-progress mission in list order, or null when there is none.
     */
    fun getInProgressMissionItem(): MissionItem? {
        return missionItemList.firstOrNull { it.isInProgress() }
    }
}
