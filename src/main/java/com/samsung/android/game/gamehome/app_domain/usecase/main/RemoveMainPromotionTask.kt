package com.samsung.android.game.gamehome.app_domain.usecase.main

import com.samsung.android.game.gamehome.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.BasicUiInfoItem
import model.MainPromotionItem
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.RemovedMainPromotionRepository

class RemoveMainPromotionTask @Inject constructor(
    private val removedMainPromotionRepository: RemovedMainPromotionRepository
) : UseCase<BasicUiInfoItem, Unit>() {

    /**
     * The flow never emits and only completes. Only a MainPromotionItem is recorded as removed,
     * and any other item is ignored.
     */
    override fun createFlow(data: BasicUiInfoItem): Flow<Unit> = flow {
        when (data) {
            is MainPromotionItem -> removedMainPromotionRepository.remove(data.keyId, data.mainPromotionType)
            else -> return@flow
        }
    }.flowOn(Dispatchers.IO)
}
