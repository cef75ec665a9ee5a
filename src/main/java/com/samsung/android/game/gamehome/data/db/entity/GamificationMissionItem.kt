/*
 * Room entity with one row per user and mission key, recording when that mission's post happened.
 */
package com.samsung.android.game.gamehome.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = TABLE_GAMIFICATION_MISSION_ITEM,
    primaryKeys = [ColumnName.USER_ID, ColumnName.MISSION_KEY]
)
data class GamificationMissionItem(
    @ColumnInfo(name = ColumnName.USER_ID)
    val userId: String,
    @ColumnInfo(name = ColumnName.MISSION_KEY)
    val missionKey: String,
    @ColumnInfo(name = ColumnName.POST_TIME)
    var postTime: Long = 0L,
) {
    /**
     * Default postTime 0 means not posted; postDone stores current wall-clock millis.
     */
    fun isPostDone() = postTime > 0

    fun postDone() {
        postTime = System.currentTimeMillis()
    }
}
