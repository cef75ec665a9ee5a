/*
 * Snapshots the custom performance entries of every package in the game item repository, then
 * calls refreshCustomAppInfoSync for those packages, then writes each snapshot entry back with one
 * set call per entry. All of this runs on the IO dispatcher, and GosManager is released in the
 * finally block whether or not a step throws.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetCustomAppPerformanceUseCase(
    private val context: Context,
    private val gosManager: GosManager,
    private val gameItemRepository: GameItemRepository
) {

    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) {
        try {
            val packageNames = gameItemRepository.getList().map { it.packageName }.toMutableList()
            // A null result is logged and replaced by an empty list, so nothing is written back
            // after the refresh.
            val response = gosManager.getCustomAppPerformanceInfoList(context, packageNames).blockingFirst() ?: run {
                Logger.f("Gos error")
                emptyList()
            }
            gosManager.refreshCustomAppInfoSync(context, packageNames)
            response.forEach { response ->
                gosManager.setCustomAppPerformanceInfoList(context, listOf(response)).blockingFirst()
            }
            gosManager.getCustomAppPerformanceInfoList(context, packageNames).blockingFirst()
        } finally {
            gosManager.release()
        }
    }
}
