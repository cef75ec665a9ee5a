package com.samsung.android.game.gamehome.app_domain.usecase.gamedetail

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.EachGamePlayTimeResponse
import com.samsung.android.game.gamehome.utility.extension.successFlow
import game.stats.PlayTimeInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import logging.Logger
import repository.GameLauncherServiceRepository
import java.util.concurrent.CancellationException

/**
 * Builds one game detail for a package from the server detail and that game's play time.
 */
class FetchIp1GameDetailUseCase(private val gameLauncherServiceRepository: GameLauncherServiceRepository) {

    suspend operator fun invoke(packageName: String): Result<SingleGameDetail?> {
        return coroutineScope {
            return@coroutineScope gameLauncherServiceRepository.fetchGameDetail(packageName)
                .toSingleGameDetail(fetchEachPlayTime(packageName), null)
        }
    }

    private suspend fun fetchEachPlayTime(packageName: String): PlayTimeInfo {
        return try {
            val response: EachGamePlayTimeResponse = gameLauncherServiceRepository.fetchEachPlayTime(packageName)
                .successFlow()
                .first()
            PlayTimeInfo(response.playTime, response.lastPlayTime)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error("fetch instant play time failed $e")
            // Any other failure falls back to zero total and zero last play time, so the game
            // detail still loads.
            PlayTimeInfo(0, 0)
        }
    }

}
