package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.data.db.entity.PromotionStoreItem

@Dao
interface PromotionStoreItemDao {
    @Insert
    fun insert(promotionStoreItem: PromotionStoreItem)

    @Insert
    fun insert(promotionStoreItemList: List<PromotionStoreItem>)

    @Update
    fun update(promotionStoreItem: PromotionStoreItem)

    @Update
    fun update(promotionStoreItemList: List<PromotionStoreItem>)

    @Delete
    fun deleteList(promotionStoreItemList: List<PromotionStoreItem>)

    /**
     * The time column is compared strictly, so a row with time equal to date stays.
     */
    @Query("Delete from promotion_store_item where time < :date")
    fun deleteSmallerThanDate(date: Long)

    @Query("SELECT * FROM promotion_store_item")
    fun getList(): List<PromotionStoreItem>

    /**
     * Counts only rows whose readStatus is 0.
     */
    @Query("SELECT count(*) FROM promotion_store_item where readStatus == 0")
    fun getNewReadStatusCountAsLiveData(): LiveData<Int>
}
