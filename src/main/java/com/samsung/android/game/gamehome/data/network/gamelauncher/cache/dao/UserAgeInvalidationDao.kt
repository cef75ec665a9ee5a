/*
 * Caches age restriction responses in the ChildRestriction table, one row per birthday string.
 * Birthday is the primary key there, so a REPLACE insert overwrites the entry for the same
 * birthday.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse

@Dao
interface UserAgeInvalidationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userAgeInvalidationResponse: UserAgeInvalidationResponse)

    @Delete
    fun delete(userAgeInvalidationResponse: UserAgeInvalidationResponse)

    /**
     * Matches the birthday string exactly and returns null when no row has it.
     */
    @Query("select * from ChildRestriction where birthday =:birthday limit 1")
    fun get(birthday: String): UserAgeInvalidationResponse?

    @Query("select * from ChildRestriction where birthday =:birthday limit 1")
    fun getAsLiveData(birthday: String): LiveData<UserAgeInvalidationResponse?>
}
