/*
 * Turns each emission of the gamification update-time LiveData into a new summary fetch, skips
 * loading states, and maps the first finished LoadState into a GamificationSummary. Fetching and
 * mapping run on the IO dispatcher. Any Error or missing data is thrown, which ends the returned
 * flow.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.data.GamificationSummary
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow

class GetGamificationSummaryUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameLauncherSettingRepository: GameLauncherSettings,
) {

    fun observeSummary(): Flow<GamificationSummary> {
        // Each trigger value fetches the summary again and waits for the first finished result
        return gameLauncherSettingRepository.observeGamificationUpdateTime().asFlow()
            .map {
                gameLauncherServiceRepository.getSummary()
                    .filter {
                        // Dropping Loading makes first() suspend until a Success or Error arrives;
                        // if the source ends with only Loading values, first() throws
                        // NoSuchElementException instead.
                        it !is LoadState.Loading
                    }.first()
            }.map {
                when (it) {
                    // Loading values were filtered out above, so this branch is not expected to
                    // run.
                    LoadState.Loading -> {
                        throw Exception()
                    }

                    is LoadState.Error -> {
                        // An Error that carries no exception still fails the flow, with a plain
                        // Exception.
                        throw (it.exception ?: Exception())
                    }

                    is LoadState.Success -> {
                        // A Success with null data is treated as having nothing to display.
                        val data = it.data ?: throw NetworkNoDisplayDataException()
                        GamificationSummary(
                            eggReadyCount = data.eggReadyCount,
                            missionCompletedCount = data.missionCompletedCount,
                            missionInProgressCount = data.missionInProgressCount,
                            tutorialFinished = data.tutorialFinished,
                        )
                    }
                }
            }.flowOn(Dispatchers.IO)
    }

}
