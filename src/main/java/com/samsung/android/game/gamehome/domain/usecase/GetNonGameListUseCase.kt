/*
 * Filters a caller's package list down to the names missing from the list GosManager returns for
 * "game". That list is fetched once on the IO dispatcher, and the manager is closed when the flow
 * finishes.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class GetNonGameListUseCase(private val gosManager: GosManager) {
    suspend operator fun invoke(packageList: List<String>): Flow<List<String>> =
        flow<List<String>> {
            // A null result is logged and treated as empty, so every entry of packageList is kept.
            val gosList = gosManager.getNonGameList("game") ?: run {
                AppLogger.error("Gos Error")
                emptyList()
            }
            emit(gosList)
        }.map { gosList ->
            return@map packageList.filter { packageName ->
                !gosList.contains(packageName)
            }
        }.onCompletion {
            gosManager.close()
        }.flowOn(Dispatchers.IO)
}
