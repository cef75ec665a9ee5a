/*
 * Stores MainBannersResponse in main_banners and reads it back as a single nullable object, either
 * synchronously or observed. deleteAll clears the table.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse

@Dao
interface MainBannerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bannerResponse: MainBannersResponse)

    @Query("DELETE FROM main_banners")
    fun deleteAll()

    /**
     * Returns the first row of the table, or null when the table is empty.
     */
    @Query("SELECT * FROM main_banners")
    fun getAll(): MainBannersResponse?

    @Query("SELECT * FROM main_banners")
    fun getAllAsLiveData(): LiveData<MainBannersResponse?>
}
