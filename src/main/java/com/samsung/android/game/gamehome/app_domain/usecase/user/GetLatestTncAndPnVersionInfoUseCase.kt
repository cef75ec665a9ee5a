/*
 * Turns the repository's terms and privacy URL lookup into a one-shot Flow. Collecting it calls
 * getTncAndPpUrl(null) on Dispatchers.IO and emits the first non-loading LoadState that lookup
 * produces; if the lookup throws, it emits a LoadState.Error instead.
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

import app.flow.switching.SettingsRepositoryOps

class GetLatestTncAndPnVersionInfoUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingsRepositoryOps,
    private val saSettingProvider: SamsungAccountSettingProvider,
) {
    operator fun invoke(): Flow<Resource<*>> {
        return flow {
            // awaitFirstNonLoading suspends past Loading states, so each collection emits a single
            // result rather than the repository's whole stream.
            emit(gameLauncherServiceRepository.getTncAndPpUrl(null).awaitFirstNonLoading())
        }.catch {
            // The catch only sees exceptions from the upstream flow block; an exception thrown by
            // the collector still reaches the caller.
            emit(ResourceError(it))
        }.flowOn(Dispatchers.IO)
    }
}
