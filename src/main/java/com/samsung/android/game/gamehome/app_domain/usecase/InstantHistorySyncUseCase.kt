/*
 * Syncs instant-game play history from the server into the local instant repository. A stored
 * access token and a stored need-to-sync time are each read as flows from the settings data
 * stores. Each pair of latest values triggers a server request, a null result becomes an empty
 * list, and that list is written through updateInstantHistory. The upstream work runs on the IO
 * dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.account.domain.usecase.PrepareSamsungAccountSignInDataUseCase
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import common.FlowWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import app.flow.switching.SettingsRepositoryOps

class InstantHistorySyncUseCase(val settingRepository: SettingsRepositoryOps, val serviceRepository: GameLauncherServiceRepository, val samsungAccountSettingProvider: SamsungAccountSettingProvider, val instantRepository: InstantRepository, val prepareSignInDataUseCase: PrepareSamsungAccountSignInDataUseCase): UseCase<Unit, Unit>() {
    override fun createFlow(param: Unit): Flow<Unit> {
        // Both casts need the concrete implementations, since dataStore is reached through those
        // types. The given defaults apply when a key was never written.
        val accessTokenFlow = (samsungAccountSettingProvider as SamsungAccountSettingProviderImpl).dataStore
            .getString("pref_key_samsung_account_encrypted_access_token", "")
        val needToSyncTimeFlow = (settingRepository as GameLauncherSettingRepositoryImpl).dataStore
            .getLong(0L, "pref_key_instant_game_need_to_sync_time")
        // combine waits until both flows have emitted once, then requests again whenever either
        // value changes.
        val instantRecentGames = combine(accessTokenFlow, needToSyncTimeFlow) { accessToken, needToSyncTime ->
            serviceRepository.getInstantRecentGames(accessToken, needToSyncTime)
        }.map { recentGames -> recentGames.orEmpty() }
        val syncedHistory = instantRecentGames.map { recentGames -> instantRepository.updateInstantHistory(recentGames) }
        return FlowWrapper(syncedHistory, 0).flowOn(Dispatchers.IO)
    }
}
