/*
 * Deletes recent instant games through the game launcher service as a cold Boolean flow that runs
 * on the IO dispatcher. Errors are logged and emitted as false, and each emitted outcome then
 * stamps a sync time setting.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class DeleteRecentInstantGameUseCase(
    private val gameLauncherServiceRepository: GameLauncherLegacyRepository,
    private val settingRepository: SettingsRepositoryOps
) {
    /**
     * Nothing runs until collection, and each collection repeats the delete and the timestamp
     * write.
     */
    fun deleteRecentInstantGames(ipList: List<String>) : Flow<Boolean> = flow {
        // For example, ["a", "b"] becomes "a|b", sent as a single argument.
        val fqdn = ipList.joinToString(separator = "|")
        val result =  gameLauncherServiceRepository.deleteRecentGames(fqdn)
        AppLogger.logInfo("delete recent instant game: $result" )
        emit(result)
    }.catch { e ->
        AppLogger.logError("Failed to delete recent ip game")
        // A thrown delete still reaches onEach and collectors as false.
        emit(false)
    }.onEach {
            // Reset the stored recent instant game whatever the outcome: the sync time marks the
            // recent instant games for a fresh fetch (as DeleteRecentInstantGameTask does)
            settingRepository.setLongValue(System.currentTimeMillis(), "pref_key_instant_game_need_to_sync_time")
    }.flowOn(Dispatchers.IO)
}
