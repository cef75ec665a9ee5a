/*
 * Fetches the detail of one instant game by id from the launcher service repository as a cold flow
 * that emits a single Detail, unwrapped from the repository response, with the request run on the
 * IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Detail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetInstantDetailUseCase(private val gameLauncherServiceRepository: GameLauncherServiceRepository) {
    fun getInstantDetail(id: String): Flow<Detail> =
        flow {
            val response = gameLauncherServiceRepository.getInstantDetail(id)
            emit(response)
        }.map { it.detail }.flowOn(Dispatchers.IO)
}
