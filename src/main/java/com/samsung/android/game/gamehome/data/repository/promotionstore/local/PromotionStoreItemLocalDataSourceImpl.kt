/*
 * Backs the promotion-store data source with a DAO object built directly from the given database.
 * Each method forwards to the DAO method of the same name, so the DAO alone decides how rows are
 * written, counted and removed.
 */
package com.samsung.android.game.gamehome.data.repository.promotionstore.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.dao.PromotionStoreItemDao_Impl
import com.samsung.android.game.gamehome.data.db.entity.PromotionStoreItem

class PromotionStoreItemLocalDataSourceImpl(db: AppDatabase) :
    PromotionStoreItemLocalDataSource {
    /**
     * Looked up once from db during construction and reused for all calls.
     */
    // The app database holds the PromotionStoreItem table but hands out no DAO for it.
    private val dao = PromotionStoreItemDao_Impl(db)
    /**
     * Single-item and list overloads reach the matching DAO overloads, chosen by the argument's
     * static type.
     */
    override fun insert(promotionStoreItem: PromotionStoreItem) {
        dao.insert(promotionStoreItem)
    }

    override fun insert(promotionStoreItemList: List<PromotionStoreItem>) {
        dao.insert(promotionStoreItemList)
    }

    override fun getList(): List<PromotionStoreItem> {
        return dao.getList()
    }

    override fun getNewReadStatusCountAsLiveData(): LiveData<Int> {
        return dao.getNewReadStatusCountAsLiveData()
    }

    override fun update(promotionStoreItem: PromotionStoreItem) {
        dao.update(promotionStoreItem)
    }

    override fun update(promotionStoreItemList: List<PromotionStoreItem>) {
        dao.update(promotionStoreItemList)
    }

    /**
     * date goes to the DAO unchanged, with no unit conversion here, so callers must pass it in the
     * unit the stored dates use.
     */
    override fun deleteSmallerThanDate(date: Long) {
        dao.deleteSmallerThanDate(date)
    }

    override fun deleteList(promotionStoreItemList: List<PromotionStoreItem>) {
        dao.deleteList(promotionStoreItemList)
    }
}
