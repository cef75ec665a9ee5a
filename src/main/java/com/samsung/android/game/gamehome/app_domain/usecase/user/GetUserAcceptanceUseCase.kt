package com.samsung.android.game.gamehome.app_domain.usecase.user

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

import android.content.Context

import com.samsung.android.game.gamehome.utility.extension.firstResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import model.Resource
import model.ResourceError

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository

class GetUserAcceptanceUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val saSettingProvider: SamsungAccountSettingProvider,
) {
    /**
     * Emits one item: the first acceptance result from the repository, or a ResourceError if the
     * call throws; work runs on Dispatchers.IO.
     */
    operator fun invoke(): Flow<Resource<*>> {
        return flow {
            emit(gameLauncherServiceRepository.getUserAcceptance().firstResult())
        }.catch {
            emit(ResourceError(it))
        }.flowOn(Dispatchers.IO)
    }
}
