/*
 * Implements the promotion-store operations by forwarding each call unchanged to the local data
 * source given at construction. It holds no state of its own, so conflict handling and the cutoff
 * rule for deletes are those of that source.
 */
package com.samsung.android.game.gamehome.data.repository.promotionstore

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.PromotionStoreItem
import com.samsung.android.game.gamehome.data.repository.promotionstore.local.PromotionStoreItemLocalDataSource

class PromotionStoreItemRepositoryImpl(private val local: PromotionStoreItemLocalDataSource) :
    PromotionStoreItemRepository {
    override fun insert(promotionStoreItem: PromotionStoreItem) {
        local.insert(promotionStoreItem)
    }

    override fun insert(promotionStoreItemList: List<PromotionStoreItem>) {
        local.insert(promotionStoreItemList)
    }

    override fun getList(): List<PromotionStoreItem> {
        return local.getList()
    }

    /**
     * The count LiveData is passed through as is, so observers see a change whenever the source
     * emits one.
     */
    override fun getNewReadStatusCountAsLiveData(): LiveData<Int> {
        return local.getNewReadStatusCountAsLiveData()
    }

    override fun update(promotionStoreItem: PromotionStoreItem) {
        local.update(promotionStoreItem)
    }

    override fun update(promotionStoreItemList: List<PromotionStoreItem>) {
        local.update(promotionStoreItemList)
    }

    override fun deleteSmallerThanDate(date: Long) {
        local.deleteSmallerThanDate(date)
    }

    override fun deleteList(promotionStoreItemList: List<PromotionStoreItem>) {
        local.deleteList(promotionStoreItemList)
    }
}
