/*
 * Marks a promotion for a package as read in the stored promotion records. It builds the same
 * package-plus-id key as GetPromotionUseCase, reuses the stored record or makes one stamped with
 * the current time, marks it read and inserts it, all on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase.promotion

import com.samsung.android.game.gamehome.data.db.app.entity.PromotionStoreEntity
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreItemRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetReadPromotionStoredUseCase(
    private val promotionStoreItemRepository: PromotionStoreItemRepository,
) {
    suspend operator fun invoke(packageName: String, promotion: Promotion) =
        withContext(Dispatchers.IO) {
            val storingPromotionId = packageName + promotion.id
            // Every record is loaded just to find this one key; when it is absent, a new entity is
            // made on the next line.
            val map = promotionStoreItemRepository.getAll().associateBy { it.id }
            val promotionStoreEntity =
                map[storingPromotionId] ?: PromotionStoreEntity(storingPromotionId, System.currentTimeMillis())
            promotionStoreEntity.markAsRead()
            promotionStoreItemRepository.insert(promotionStoreEntity)
        }
}
