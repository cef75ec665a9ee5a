/*
 * Keeps RemovedPromotion rows in removed_promotion and looks them up by id and package_name
 * together. All of its reads are synchronous.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.data.network.gamelauncher.model.RemovedPromotion

@Dao
interface RemovedPromotionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(removedPromotion: RemovedPromotion)

    @Query("SELECT * FROM removed_promotion")
    fun getAll(): List<RemovedPromotion>

    /**
     * A lookup needs both id and package name to match. delete, however, removes every row with
     * the id, whatever its package name.
     */
    @Query("SELECT * FROM removed_promotion WHERE id = :id AND package_name = :packageName")
    fun get(id: String, packageName: String): RemovedPromotion?

    @Query("DELETE FROM removed_promotion WHERE id = :id")
    fun delete(id: String)
}
