/*
 * Reads the user's setting for hiding game icons: the flow takes the first successful value from
 * observeReleasedPps, reads userSettings.gameHomeHiddenGames, logs it and emits it once on
 * Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.user

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class FetchGameIconHiddenSettingTask(private val gameLauncherServiceRepository: GameLauncherServiceRepository) :
    UseCase<Unit, Boolean>() {

    override fun createFlow(unit: Unit): Flow<Boolean> {
        return doTask(unit)
    }

    fun doTask(unit: Unit): Flow<Boolean> {
        return flow {
            // first() stops observing after one value, so later setting changes are not emitted.
            val hiddenGames =
                gameLauncherServiceRepository.observeReleasedPps()
                    .successFlow().first()
                    .userSettings.gameHomeHiddenGames

            AppLogger2.info("[user setting] fetch user setting $hiddenGames")
            emit(hiddenGames)
        }.catch {
            AppLogger2.error("[user setting] Failed to get user's game icon hidden setting: $it")
            throw it
        }.flowOn(Dispatchers.IO)
    }
}
