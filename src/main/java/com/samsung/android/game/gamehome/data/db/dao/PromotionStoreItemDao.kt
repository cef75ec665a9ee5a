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
     * The addedTime column is compared strictly, so a row with addedTime equal to date stays.
     */
    @Query("Delete from PromotionStoreItem where addedTime < :date")
    fun deleteSmallerThanDate(date: Long)

    @Query("SELECT * FROM PromotionStoreItem")
    fun getList(): List<PromotionStoreItem>

    /**
     * Counts only the new rows, whose readStatus is 1 until they are read.
     */
    @Query("SELECT count(*) FROM PromotionStoreItem where readStatus == 1")
    fun getNewReadStatusCountAsLiveData(): LiveData<Int>
}
