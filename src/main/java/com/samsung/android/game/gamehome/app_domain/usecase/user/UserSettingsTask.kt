/*
 * Picks one of two repository calls based on the constructor's mode and wraps it in a one-shot
 * Flow. The flow runs on Dispatchers.IO, emits the call's first non-loading result, and emits any
 * thrown exception as a LoadState.Error.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.user

import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import com.samsung.android.game.gamehome.utility.model.LoadState.Error as ResourceError

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository

// Mode 0 fetches the game icon hidden setting, any other mode updates the user settings
class UserSettingsTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val mode: Int
) : UseCase<Any?, Any?>() {

    override fun createFlow(value: Any?): Flow<Any?> {
        return if (mode == 0) {
            // In mode 0, value must be Unit. The cast runs in createFlow before any flow is built,
            // so any other value throws ClassCastException at the call.
            value as Unit
            flow {
                emit(gameLauncherServiceRepository.observeReleasedPps().awaitFirstNonLoading())
            }.catch {
                emit(ResourceError(it))
            }.flowOn(Dispatchers.IO)
        } else {
            // Every non-zero mode, such as 1 or -1, takes this branch. It requires a Boolean, and
            // the cast lets value be passed to setMarketingConsent.
            value as Boolean
            flow {
                emit(gameLauncherServiceRepository.setMarketingConsent(value).awaitFirstNonLoading())
            }.catch {
                emit(ResourceError(it))
            }.flowOn(Dispatchers.IO)
        }
    }
}
