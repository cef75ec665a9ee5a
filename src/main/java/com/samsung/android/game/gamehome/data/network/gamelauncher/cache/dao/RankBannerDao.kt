/*
 * Stores RankBannersResponse in rank_banners and reads it back as one nullable object, either
 * synchronously or as LiveData. deleteAll empties the table.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.RankBannersResponse

@Dao
interface RankBannerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bannerResponse: RankBannersResponse)

    @Query("DELETE FROM rank_banners")
    fun deleteAll()

    /**
     * Yields the first row of the table, or null when none is stored.
     */
    @Query("SELECT * FROM rank_banners")
    fun getAll(): RankBannersResponse?

    @Query("SELECT * FROM rank_banners")
    fun getAllAsLiveData(): LiveData<RankBannersResponse?>
}
