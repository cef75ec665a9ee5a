/*
 * Obtains a Discord access token through the account manager and reports the outcome as an
 * SaExtendedResult via postResult. networkExecute exits with False when Discord is unsupported and
 * with True when a stored token has not expired. Otherwise it requests a token, stores it with an
 * expiry and posts True, Error or a result mapped from a network failure. getParentCommand
 * supplies a new SaGetGuid built from the same dependencies.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine.command

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordAccountManager
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonStateMachine
import com.samsung.android.game.gamehome.discord.domain.DiscordDataUtils
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.network.DiscordSaNetworkException
import com.samsung.android.game.gamehome.discord.utils.TimeUtil
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.utility.AppExecutors

class SaRefreshToken(
    private val accountManager: DiscordAccountManager,
    executors: AppExecutors,
    discordCommonStateMachine: DiscordCommonStateMachine,
    mRequestHeader: RequestHeader,
    authRepository: AuthRepository,
    featureProvider: FeatureProvider,
    private val getSamsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase,
) : BaseSaExtendedResultCommand(executors, discordCommonStateMachine, mRequestHeader, authRepository, featureProvider) {

    override fun getCommandType(): CommandType = CommandType.SA_REFRESH_TOKEN

    override suspend fun networkExecute() {
        val header = mRequestHeader
        val oldToken = authRepository.getAuthToken()
        // The support check runs before the cached-token check, so an unsupported device gets
        // False even when a valid token is stored.
        if (!featureProvider.isDiscordSupported) {
            Logger.debug("shall not call")
            postResult(SaExtendedResult.False)
            return
        }
        if (oldToken != null && !authRepository.isExpiredToken()) {
            postResult(SaExtendedResult.True)
            return
        }

        val response = try {
            // The second argument is true only when no token is stored.
            accountManager.getDiscordToken(header, oldToken == null)
        } catch (e: DiscordSaNetworkException) {
            Logger.e(e)
            // A failed request drops the stored token, so the next run cannot take the early True
            // path.
            authRepository.clearToken()
            val result = DiscordDataUtils.getResult(e)
            check602Error(result)
            postResult(result)
            return
        }
        val newToken = response?.accessToken
        Logger.debug(" discordToken new is null ${newToken == null} old is null ${oldToken == null}, token is equal = ${newToken === oldToken}")
        // A missing response or access token posts Error and leaves the stored token as it was.
        if (response == null || newToken == null) {
            postResult(SaExtendedResult.Error)
            return
        }
        // expiresIn is in seconds; the stored expiry is in ms and set 5 s early
        val newExpires = (response.expiresIn?.toLongOrNull() ?: 0L) * 1000L + TimeUtil.currentTimeMillis() - 5000
        // For example, expiresIn "3600" gives 3,600,000 + now − 5,000, about 59 min 55 s ahead. A
        // missing or non-numeric value counts as 0, so the expiry lands 5 s before now.
        authRepository.setAuthToken(newToken, newExpires)
        postResult(SaExtendedResult.True)
    }

    override fun getParentCommand(): BaseCommand? {
        return SaGetGuid(getSamsungAccountSignInDataUsecase, executors, discordCommonStateMachine, mRequestHeader, authRepository, featureProvider)
    }
}
