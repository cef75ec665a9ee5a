/*
 * Local source that handles deletePromotion by calling deleteById, with the same id, on the DAO
 * from AppDatabase.getShortcutDao.
 */
package com.samsung.android.game.gamehome.data.repository.promotionstore.local

import com.samsung.android.game.gamehome.data.db.app.AppDatabase

class PromotionStoreLocalDataSourceImpl(
    db: AppDatabase
) : PromotionStoreLocalSource {
    private val dao = db.getShortcutDao()
    override suspend fun deletePromotion(id: Long) { dao.deleteById(id) }
}
