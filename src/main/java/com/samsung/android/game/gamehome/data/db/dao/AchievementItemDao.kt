/*
 * Room queries over achievement_item, inheriting insert, update and delete from BaseDao; each read
 * comes either as a one-shot list or as LiveData that Room re-runs when the table changes, for all
 * users or for one user_id.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem

@Dao
interface AchievementItemDao : BaseDao<AchievementItem> {
    @Query("SELECT * FROM achievement_item")
    fun getList(): List<AchievementItem>

    @Query("SELECT * FROM achievement_item")
    fun getListAsLiveData(): LiveData<List<AchievementItem>?>

    @Query("SELECT * FROM achievement_item WHERE user_id = :userId")
    fun getListByUserId(userId: String): List<AchievementItem>

    @Query("SELECT * FROM achievement_item WHERE user_id = :userId")
    fun getListByUserIdAsLiveData(userId: String): LiveData<List<AchievementItem>?>
}
