/*
 * Declares the storage-level promotion-store operations with the same signatures as the
 * repository, so the repository can forward each call one-to-one.
 */
package com.samsung.android.game.gamehome.data.repository.promotionstore.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.PromotionStoreItem

interface PromotionStoreItemLocalDataSource {
    fun insert(promotionStoreItem: PromotionStoreItem)
    fun insert(promotionStoreItemList: List<PromotionStoreItem>)
    fun getList(): List<PromotionStoreItem>
    fun getNewReadStatusCountAsLiveData(): LiveData<Int>
    fun update(promotionStoreItem: PromotionStoreItem)
    fun update(promotionStoreItemList: List<PromotionStoreItem>)
    fun deleteSmallerThanDate(date: Long)
    fun deleteList(promotionStoreItemList: List<PromotionStoreItem>)
}
