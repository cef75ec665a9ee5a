/*
 * Caches promotion responses in the DetailPromotion table. insert replaces any row that has the
 * same primary key. getAsLiveData emits the first row and emits again whenever the table changes.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse

@Dao
interface DetailPromotionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(detailPromotionResponse: DetailPromotionResponse)

    @Query("select * from DetailPromotion limit 1")
    fun getAsLiveData(): LiveData<DetailPromotionResponse>
}
