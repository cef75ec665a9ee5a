/*
 * Stores UserScoresResponse in user_scores and reads it as one nullable object. Reads go through
 * getAllAData on the calling thread or through LiveData.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse

@Dao
interface UserScoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userScore: UserScoresResponse)

    @Query("SELECT * FROM user_scores")
    fun getAllAData(): UserScoresResponse?

    @Query("SELECT * FROM user_scores")
    fun getAllAsLiveData(): LiveData<UserScoresResponse?>

    /**
     * Matches on the primary key and does nothing if the row is missing, so the first save has to
     * go through insert.
     */
    @Update
    fun update(userScore: UserScoresResponse)
}
