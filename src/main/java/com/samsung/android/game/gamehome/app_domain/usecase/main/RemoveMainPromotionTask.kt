/*
 * Records a promotion the user dismissed so that GetMainPromotionDataTask skips it later.
 * createFlow maps the item's subtype to a MainPromotionType, stores its promotionId under that
 * type, and then emits Success.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.main

import com.samsung.android.game.gamehome.app_domain.model.main.promotion.PromotionState.PromotionItem
import com.samsung.android.game.gamehome.data.db.app.entity.MainPromotionType
import com.samsung.android.game.gamehome.data.db.app.entity.RemovedMainPromotion
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.model.LoadState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.RemovedMainPromotionRepository

class RemoveMainPromotionTask @Inject constructor(
    private val removedMainPromotionRepository: RemovedMainPromotionRepository
) : UseCase<PromotionItem, LoadState<Unit>>() {

    /**
     * Emits one Success once done. Only a linked (GMP) promotion is recorded as removed, under its
     * type, and any other item is ignored.
     */
    override fun createFlow(data: PromotionItem): Flow<LoadState<Unit>> = flow {
        // The stored type decides which lookup hides the item: GmpGalaxyStore entries are matched
        // against banner ids, and GmpGamingHub entries against GMP promotion ids.
        when (data) {
            is PromotionItem.LinkedPromotion.GalaxyStore -> removedMainPromotionRepository.addRemovedPromotion(
                RemovedMainPromotion(data.promotionId, MainPromotionType.GmpGalaxyStore)
            )
            is PromotionItem.LinkedPromotion.GamingHub -> removedMainPromotionRepository.addRemovedPromotion(
                RemovedMainPromotion(data.promotionId, MainPromotionType.GmpGamingHub)
            )
            else -> Unit
        }
        // Emitted only after the write returns. With no catch here, an exception from
        // addRemovedPromotion reaches the collector instead of a Success or Error.
        emit(LoadState.Success(Unit))
    }.flowOn(Dispatchers.IO)
}
