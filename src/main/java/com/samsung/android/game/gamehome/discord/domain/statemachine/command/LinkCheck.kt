/*
 * Answers whether the account is linked, posting True, False or a mapped error as an
 * SaExtendedResult. With the Discord feature off it posts False at once. Otherwise it trusts the
 * cached auth token and timed status when both are present and no refresh is pending. Only when
 * that check fails does it ask accountManager over the network. A negative answer, or any network
 * failure other than NoConnection, clears the stored token before the result is posted.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine.command

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordAccountManager
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonStateMachine
import com.samsung.android.game.gamehome.discord.domain.DiscordDataUtils
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.network.DiscordSaNetworkException
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.utility.AppExecutors

/**
 * Account linking status check command
 * @param authRepository Auth server communication data handler
 * @param getSamsungAccountSignInDataUsecase Samsung signing info interface
 * @param discordCommonStateMachine result delivery interface
 */
class LinkCheck(
    private val accountManager: DiscordAccountManager,
    executors: AppExecutors,
    discordCommonStateMachine: DiscordCommonStateMachine,
    mRequestHeader: RequestHeader,
    authRepository: AuthRepository,
    featureProvider: FeatureProvider,
    private val getSamsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase
) : BaseSaExtendedResultCommand(executors, discordCommonStateMachine, mRequestHeader, authRepository, featureProvider) {
    override fun getCommandType(): CommandType {
        return CommandType.CMD_LINK_CHECK
    }

    /**
     * Builds a new SaGetGuid on every call, handing it the same executors, state machine, request
     * header, repository and feature provider that this command received.
     */
    override fun getParentCommand(): SaGetGuid {
        return SaGetGuid(
            getSamsungAccountSignInDataUsecase,
            executors,
            discordCommonStateMachine,
            mRequestHeader,
            authRepository,
            featureProvider
        )
    }

    override suspend fun networkExecute() {
        authRepository.run {
            // With the feature off, no cache is read and no request is made, so the post here is
            // the whole outcome of the run.
            if (!featureProvider.isDiscordSupported) {
                Logger.warning(" shall not be available ")
                postResult(SaExtendedResult.False)
                return
            }
            val cachedUser = getAuthToken()
            val cachedStatus = getTimedCache().get()
            // && evaluates left to right and stops early, so consumeNeedsRefresh is called only
            // when the token is unexpired and a user is cached. Reordering these checks changes
            // when it is called. The timed status must also be non-null, so a token alone does not
            // skip the network.
            if (!isExpiredToken() && cachedUser != null && !consumeNeedsRefresh() && cachedStatus != null) {
                postResult(SaExtendedResult.True)
                return
            }

            try {
                // A false link status clears the token before anything is posted.
                val result = accountManager.getAccountLinkStatus(mRequestHeader).also {
                    if (!it) clearToken()
                }
                postResult(if (result) SaExtendedResult.True else SaExtendedResult.False)
            } catch (ex: DiscordSaNetworkException) {
                Logger.e(ex)
                // The exception is reduced to one SaExtendedResult. That same value goes to
                // check602Error, decides whether the token is cleared, and is what gets posted.
                val result = DiscordDataUtils.getResult(ex)
                check602Error(result)
                // Only NoConnection leaves the token in place; every other mapped result clears
                // it.
                if (result != SaExtendedResult.NoConnection)
                    clearToken()
                postResult(result)
            }
        }
    }
}
