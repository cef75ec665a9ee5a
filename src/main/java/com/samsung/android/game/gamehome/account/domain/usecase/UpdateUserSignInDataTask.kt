/*
 * Builds a flow that, on the IO dispatcher, checks connectivity and gathers the stored guid,
 * encrypted access token and API host. It then passes them to the repository's app-state request.
 * No connection, or a blank token or host, ends the flow with an exception before any request is
 * sent. A CancelEvent result from the request is only logged, and the flow still emits Unit.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.firstResult
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLog
import app.util8.NetworkHelper
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import resource.CancelEvent
import com.samsung.android.game.gamehome.settings.SettingProvider

/**
 * Sends the signed-in Samsung account data to the game launcher service.
 */
class UpdateUserSignInDataTask(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingProvider: SettingProvider
) : UseCase<Unit, Unit>() {

    override fun createFlow(param: Unit): Flow<Unit?> {
        return flow {
            if (!NetworkHelper.isNetworkConnected(context)) {
                throw NetworkNoConnectivityException()
            }
            val userId = settingProvider.getGuid()
            val accessToken =
                settingProvider.settingsStore.getString("pref_key_samsung_account_encrypted_access_token", "").first()
            val apiHost = settingProvider.getApiHost()
            if (accessToken.isEmpty() || apiHost.isEmpty()) {
                // The guid is not checked here; only the token and host must be non-empty.
                throw NotSupportedStateException(0)
            }

            val result = gameLauncherServiceRepository.sendAppStateRequest(
                userId,
                accessToken,
                apiHost,
            ).firstResult()

            // The failure is logged and swallowed, so a failed send still completes the flow
            // normally.
            if (result is CancelEvent) {
                AppLog.info("update UserSignIn data failed ${result.error}")
            }

            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }
}
