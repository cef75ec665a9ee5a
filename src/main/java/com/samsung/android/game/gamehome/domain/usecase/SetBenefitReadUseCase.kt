/*
 * Marks each given benefit entity as read, changing the caller's objects in place, then saves the
 * whole list with one updateAll call on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.BenefitEntity
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetBenefitReadUseCase(
    private val benefitItemRepository: BenefitItemRepository
) {
    suspend fun markRead(list: List<BenefitEntity>): Unit = withContext(Dispatchers.IO) {
        list.forEach {
            it.markAsRead()
        }
        benefitItemRepository.updateAll(list)
    }
}
