/*
 * Exposes the repository's observeSearchHistory stream, passed through successFlow, as a flow
 * whose upstream work runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class GameLauncherServiceObserver constructor(private val gameLauncherServiceRepository: GameLauncherServiceRepository) {

    /**
     * flowOn moves only the operators above it, so the repository flow and successFlow run on IO
     * while the collector keeps its own context.
     */
    fun observeGameLauncherService() =
        gameLauncherServiceRepository.observeSearchHistory().successFlow().flowOn(Dispatchers.IO)

}
