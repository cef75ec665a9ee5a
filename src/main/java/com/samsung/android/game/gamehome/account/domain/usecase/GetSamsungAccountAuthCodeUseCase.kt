/*
 * Builds a cold flow that checks that a Samsung account is signed in, fetches a token bundle
 * through an account manager and emits its auth code and auth server URL as a pair. Collection
 * runs on the IO dispatcher. onStart creates the manager before the flow body runs. Errors from
 * the body or the map step are rethrown as Samsung account exceptions.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import android.os.Bundle
import com.samsung.android.game.gamehome.account.manager.AccountManager
import com.samsung.android.game.gamehome.account.manager.SamsungAccountManagerImpl
import com.samsung.android.game.gamehome.account.model.SAResultException
import com.samsung.android.game.gamehome.account.model.SaIsNotSignedException
import com.samsung.android.game.gamehome.account.model.SaUnknownException
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class GetSamsungAccountAuthCodeUseCase(
    val context: Context,
    private val settingProvider: SamsungAccountSettingProvider,
) {

    /**
     * Assigned only in onStart, so it is set before the flow body runs.
     */
    private lateinit var accountManager: AccountManager

    suspend operator fun invoke(): Flow<Pair<String, String>> {
        return flow {
            // blockingFirst blocks the IO thread until the first token result arrives.
            emit(
                accountManager.fetchAccessToken().blockingFirst()
            )
        }.map { it ->
            val b = it as Bundle
            val authCode = b.getString("authcode")
            val authServerUrl = b.getString("auth_server_url")

            // A missing or empty value throws UnknownException, which the catch below then
            // converts.
            if (authCode.isNullOrEmpty() || authServerUrl.isNullOrEmpty()) {
                throw UnknownException()
            }

            Pair(authCode, authServerUrl)
        }.onEach {
            // Runs after the single emission; onCompletion disconnects and releases the manager
            // again.
            accountManager.disconnect()
            accountManager.release()
        }.catch {
            // Convert the failure into a Samsung account exception
            val message = it.message
            // A non-null message goes through fromMessage; a null message becomes
            // SaUnknownException.
            throw if (message != null) {
                SAResultException.fromMessage(message)
            } else {
                SaUnknownException()
            }
        }.onStart {
            // onStart is downstream of catch, so SaIsNotSignedException reaches the collector
            // unconverted.
            accountManager = SamsungAccountManagerImpl(context, settingProvider)
            // If samsung account is not logged in, throw exception
            if (!AccountUtil.isSignedIn(context)) {
                Logger.warn("Samsung account not signed")
                throw SaIsNotSignedException()
            }
        }.onCompletion {
            // Release the account manager
            accountManager.disconnect()
            // Runs whether the flow succeeds, fails or is cancelled.
            accountManager.release()
        }.flowOn(Dispatchers.IO)
    }

}
