/*
 * Repository whose single operation, deletePromotion, passes the id unchanged to its local source
 * and returns Unit.
 */
package com.samsung.android.game.gamehome.data.repository.promotionstore

import com.samsung.android.game.gamehome.data.repository.promotionstore.local.PromotionStoreLocalSource

class PromotionStoreRepositoryImpl(
    private val localDataSource: PromotionStoreLocalSource

) : PromotionStoreRepository {
    override suspend fun deletePromotion(id: Long) {
        localDataSource.deletePromotion(id)
    }
}
