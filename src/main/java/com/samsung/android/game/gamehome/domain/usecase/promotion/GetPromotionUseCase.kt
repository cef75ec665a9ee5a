/*
 * Tells whether a promotion for a package has been read, using stored promotion records keyed by
 * package name plus promotion id. The one-value flow loads every record, keys them by id, then
 * either returns the stored read flag or inserts a new record and reports it unread, all on the IO
 * dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase.promotion

import com.samsung.android.game.gamehome.data.db.app.entity.PromotionStoreEntity
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreItemRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetPromotionUseCase(
    private val promotionItemRepository: PromotionStoreItemRepository,
) {
    operator fun invoke(packageName: String, promotion: Promotion): Flow<Pair<Promotion, Boolean>> =
        flow {
            emit(promotionItemRepository.getAll())
        }
            .map { entities -> entities.associateBy { it.id } }
            .map { map ->
                val id = packageName + promotion.id
                // The key joins package name and promotion id with no separator, the same key
                // SetReadPromotionStoredUseCase builds.
                if (map.containsKey(id)) {
                    promotion to map.getValue(id).isRead()
                } else {
                    // First time this promotion is seen: store it and report it as unread
                    promotionItemRepository.insert(PromotionStoreEntity(id, System.currentTimeMillis()))
                    promotion to false
                }
            }
            .flowOn(Dispatchers.IO)
}
