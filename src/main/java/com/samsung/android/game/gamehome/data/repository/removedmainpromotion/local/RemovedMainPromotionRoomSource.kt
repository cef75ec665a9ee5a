/*
 * Local source that serves removed-promotion calls through a single DAO, fetched from AppDatabase
 * once when the object is built and reused for every call.
 */
package com.samsung.android.game.gamehome.data.repository.removedmainpromotion.local

import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion

class RemovedMainPromotionRoomSource(db: AppDatabase) : RemovedMainPromotionLocalSource {
    private val dao = db.getRecentDao()

    override suspend fun getRemovedPromotions() = dao.deleteAll()
    override suspend fun addRemovedPromotion(promotion: RemovedMainPromotion) {
        dao.insertEntry(promotion)
    }

}
