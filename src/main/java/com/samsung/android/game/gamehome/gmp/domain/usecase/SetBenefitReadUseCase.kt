/*
 * Calls invalidate on each benefit item, then writes the whole list back through the benefit
 * repository on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetBenefitReadUseCase(private val benefitItemRepository: BenefitRepository) {
    suspend operator fun invoke(list: List<BenefitItem>) {
        withContext(Dispatchers.IO) {
            list.forEach {
                it.invalidate()
            }
            // Runs only after every item has been invalidated, so the saved items carry whatever
            // invalidate changed.
            benefitItemRepository.insertAll(list)
        }
    }
}
