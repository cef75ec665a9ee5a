/*
 * Repository for removed main promotions that forwards both reads and writes unchanged to the
 * injected local source, adding no caching, mapping or error handling of its own.
 */
package com.samsung.android.game.gamehome.data.repository.removedmainpromotion

import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.local.RemovedMainPromotionLocalSource

class RemovedMainPromotionRepositoryImpl(
    private val localSource: RemovedMainPromotionLocalSource
) : RemovedMainPromotionRepository {
    override suspend fun getRemovedPromotions() = localSource.getRemovedPromotions()
    override suspend fun addRemovedPromotion(item: RemovedMainPromotion) {
        localSource.addRemovedPromotion(item)
    }
}
