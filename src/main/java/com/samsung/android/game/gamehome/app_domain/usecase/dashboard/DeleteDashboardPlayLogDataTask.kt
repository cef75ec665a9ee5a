/*
 * Reports whether the repository's featured-games stream settles into a success state, as a single
 * Boolean.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.dashboard

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteDashboardPlayLogDataTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) : UseCase<Unit, Boolean>() {

    /**
     * Runs on the IO dispatcher and emits exactly one value per collection.
     */
    override fun createFlow(param: Unit): Flow<Boolean> = flow {
        // Suspends until the stream delivers its first state that is not loading.
        val loadState = gameLauncherServiceRepository.observeFeaturedGames().awaitFirstNonLoading()
        // Emits true only for LoadState.Success; any other settled state emits false.
        emit(loadState is LoadState.Success)
    }.flowOn(Dispatchers.IO)

}
