/*
 * Exposes the service's user acceptance lookup as a Flow of GetAcceptanceResponse states for its
 * collector. Each collection runs getUserAcceptance on Dispatchers.IO and emits its first
 * non-loading state; any exception thrown on the way is emitted as a LoadState.Error, so
 * collectors see failures as values.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.user

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

import android.content.Context

import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import com.samsung.android.game.gamehome.utility.model.LoadState as Resource
import com.samsung.android.game.gamehome.utility.model.LoadState.Error as ResourceError

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse

class GetUserAcceptanceUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val saSettingProvider: SamsungAccountSettingProvider,
) {
    operator fun invoke(): Flow<Resource<GetAcceptanceResponse>> {
        return flow {
            // The Flow is cold, so each new collector calls getUserAcceptance again and waits for
            // a fresh result.
            emit(gameLauncherServiceRepository.getUserAcceptance().awaitFirstNonLoading())
        }.catch {
            // The emitted error wraps the thrown exception itself, so collectors can check its
            // type.
            emit(ResourceError(it))
        }.flowOn(Dispatchers.IO)
    }
}
