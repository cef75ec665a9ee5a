/*
 * Asks gosManager to terminate the given list and blocks a Default-dispatcher thread until the
 * first emitted result arrives. It throws GosErrorException unless that result is true.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TerminateGameListUseCase(private val gosManager: GosManager) {
    suspend fun terminateGames(gosData: List<String>) {
        withContext(Dispatchers.Default) {
            val success = try {
                gosManager.terminateGameList(gosData).blockingFirst()
            } finally {
                gosManager.release()
            }
            if(success != true){
                AppLogger.error("GosError Exception")
                throw GosErrorException()
            }
            AppLogger.debug("SetCustomAppPerformanceInfoUseCase success")
        }
    }
}
