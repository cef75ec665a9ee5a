/*
 * Converts the repository's user resource LiveData into a Flow that emits only the data list of
 * finished results, with upstream work moved to the IO dispatcher. Each finished result goes
 * through three checks in order: error status, then null data, then empty data. The first check
 * that fails throws, which ends the flow with that exception for the collector.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetUserResourceUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {
    operator fun invoke(): Flow<List<*>> {
        return gameLauncherServiceRepository.getUserResourceLiveData()
            .asFlow()
            .filter { it.isFinished() }
            .onEach {
                if (it.status == Status.ERROR) {
                    // Falls back to a bare Exception when an error result carries none, so the
                    // collector still sees a failure.
                    throw it.exception ?: Exception()
                }
            }
            .onEach {
                if (it.data == null) {
                    throw NetworkNoDisplayDataException()
                }
            }
            .onEach {
                if (it.data?.isEmpty() == true) {
                    throw NoItemsException()
                }
            }
            .map {
                // Cannot be null here, because the null-data check above throws first.
                it.data!!
            }
            .flowOn(Dispatchers.IO)
    }
}
