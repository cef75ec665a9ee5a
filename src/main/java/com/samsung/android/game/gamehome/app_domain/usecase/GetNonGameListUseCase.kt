/*
 * Filters the given package names down to those not in the list that gosManager returns for
 * "game", as a cold flow whose fetch and filter run on the IO dispatcher, and releases gosManager
 * when collection ends.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class GetNonGameListUseCase(private val gosManager: GosService) {

    suspend operator fun invoke(packageNames: List<String>): Flow<List<String>> = flow {
        // A null result is logged and replaced by an empty list, so every input package name then
        // passes the filter.
        val gosList = gosManager.fetchForPackage("game") as List<String>? ?: let {
            AppLogger2.error("Gos Error")
            emptyList()
        }
        emit(gosList)
    }.map { gosList ->
        packageNames.filter { it !in gosList }
    }.onCompletion { gosManager.release() }.flowOn(Dispatchers.IO)
}
