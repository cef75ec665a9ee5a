/*
 * Emits the new-benefit count from the repository's LiveData each time that count or the benefit
 * item list changes, discarding the list itself; combine emits nothing until both sources have
 * emitted once.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetNewBenefitCountUseCase(
    private val benefitItemRepository: BenefitItemRepository,
    private val getBenefitItemListUseCase: GetBenefitItemListUseCase
) {

    operator fun invoke(): Flow<Int> {
        return benefitItemRepository.getNewBenefitCountLiveData()
            .asFlow()
            // Re-emit the count whenever the benefit item list changes
            .combine(getBenefitItemListUseCase.invoke()) { newBenefitCount, _ ->
                newBenefitCount
            }.flowOn(Dispatchers.Default)
    }
}
