/*
 * Turns the repository's unlinked-data LiveData into a Flow that emits only the data of successful
 * results, with upstream work on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.discord.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetDiscordUnlinkedDataUsecase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    operator fun invoke(): Flow<Any?> {
        return gameLauncherServiceRepository.getUnlinkedData()
            .asFlow()
            .filter { it.isSuccess }
            .map { it.data }
            .flowOn(Dispatchers.IO)
    }
}
