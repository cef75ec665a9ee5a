/*
 * Declares the promotion-store item operations: single and batch inserts and updates, a full read,
 * a LiveData count for observing, and deletion either by a date cutoff or by an explicit list.
 */
package com.samsung.android.game.gamehome.data.repository.promotionstore

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.PromotionStoreItem

interface PromotionStoreItemRepository {
    fun insert(promotionStoreItem: PromotionStoreItem)
    fun insert(promotionStoreItemList: List<PromotionStoreItem>)
    fun getList(): List<PromotionStoreItem>
    fun getNewReadStatusCountAsLiveData(): LiveData<Int>
    fun update(promotionStoreItem: PromotionStoreItem)
    fun update(promotionStoreItemList: List<PromotionStoreItem>)
    fun deleteSmallerThanDate(date: Long)
    fun deleteList(promotionStoreItemList: List<PromotionStoreItem>)

}
