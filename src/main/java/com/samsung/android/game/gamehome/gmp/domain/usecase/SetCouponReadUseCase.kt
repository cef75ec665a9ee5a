/*
 * Merges read coupon ids with the ids the settings flow currently emits, caps the result at 100
 * and saves it through updateEntries on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.model.GmpCouponItem
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SetCouponReadUseCase(private val gmpProvider: GmpRepository) {
    companion object {
    }
    suspend operator fun invoke(list: List<GmpCouponItem>) {
        withContext(Dispatchers.IO) {
            // An empty list skips the repository entirely, so the flow is never read.
            if(list.isEmpty()) {
                return@withContext
            }

            val current = gmpProvider.observeSettings().first()

            // The set keeps insertion order, so new ids come first and duplicates count once: 30
            // new plus 90 distinct existing ids keep all 30 and the first 70 existing.
            val targetToAdd = list.map { it.id }.toMutableSet()
            targetToAdd.addAll(current)

            // At most 100 ids are kept
            val cachedList = targetToAdd.toList().subList(0, if(targetToAdd.size > 100) 100 else targetToAdd.size)
            AppLogger2.log(targetToAdd.toString())
            AppLogger2.log(cachedList.toString())

            gmpProvider.updateEntries(cachedList)
        }
    }
}
