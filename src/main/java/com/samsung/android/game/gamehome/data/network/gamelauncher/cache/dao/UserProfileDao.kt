/*
 * Keeps UserProfileResponse.Profile in user_profile and observes it as a single nullable value;
 * deleteAll clears it.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse

@Dao
interface UserProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userProfile: UserProfileResponse.Profile)

    @Query("DELETE FROM user_profile")
    fun deleteAll()

    /**
     * Emits the first row, or null once the table has been emptied.
     */
    @Query("SELECT * FROM user_profile")
    fun getAsLiveData(): LiveData<UserProfileResponse.Profile?>
}
