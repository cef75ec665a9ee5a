/*
 * Checks the Samsung account sign-in data and posts True when it carries a non-blank guid, and
 * False when the guid is null or blank. With the Discord feature off it posts null without calling
 * the usecase. runCatching captures any throwable from getSignInData and sorts it by type.
 * SAResultException clears the stored token and maps to a numbered error.
 * AccountProcessingToDeleteUserDataException posts Error155, and everything else posts Error. Each
 * branch posts once, so a run that reaches the usecase posts exactly one result.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine.command

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.model.SAResultException
import com.samsung.android.game.gamehome.account.model.SaError600Exception
import com.samsung.android.game.gamehome.account.model.SaError602Exception
import com.samsung.android.game.gamehome.account.model.SaError604Exception
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonStateMachine
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.utility.AppExecutors
import com.samsung.android.game.gamehome.utility.resource.AccountException
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidAcceptanceException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException

/**
 * validate GUID command
 * @param getSamsungAccountSignInDataUsecase Samsung signing info interface
 * @param authRepository Auth server communication data handler
 * @param discordCommonStateMachine result delivery interface
 */

class SaGetGuid(
    private val getSamsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase,
    executors: AppExecutors,
    discordCommonStateMachine: DiscordCommonStateMachine,
    mRequestHeader: RequestHeader,
    authRepository: AuthRepository,
    featureProvider: FeatureProvider
) : BaseSaExtendedResultCommand(executors, discordCommonStateMachine, mRequestHeader, authRepository, featureProvider) {

    override fun getCommandType(): CommandType {
        return CommandType.GET_SA_GUID
    }

    override suspend fun networkExecute() {
        if (!featureProvider.isDiscordSupported) {
            postResult(null)
            return
        }
        val guidResult = runCatching {
            getSamsungAccountSignInDataUsecase.getSignInData()
        }.onFailure {
            Logger.warning("getSamsungAccountSignInDataUsecase exception!!!$it")

            // Only SA result errors clear the auth token; account errors and other throwables
            // leave it untouched.
            if (it is SAResultException) {
                authRepository.clearToken()
                // For example, an SaError602Exception maps to Eror602. check602Error receives that
                // value before it is posted.
                val result = mapError(it)
                check602Error(result)
                postResult(result)
            } else if (it is AccountException) {
                // AccountInvalidAcceptanceException and any other AccountException both end in
                // Error; only the delete-in-progress case gets its own code.
                when(it) {
                    is AccountProcessingToDeleteUserDataException ->
                        postResult(SaExtendedResult.Error155)
                    is AccountInvalidAcceptanceException ->
                        postResult(SaExtendedResult.Error)
                    else ->
                        postResult(SaExtendedResult.Error)
                }
            } else {
                postResult(SaExtendedResult.Error)
            }
        }
        // onSuccess does nothing after a failure, so this post happens only when getSignInData
        // returned normally.
        guidResult.onSuccess { samSungSignInData ->
            Logger.debug("guid is ok")
            // A guid of "  " trims to empty and posts False, while "abc" posts True.
            postResult(if (isEmptyOrBlank(samSungSignInData.guid)) SaExtendedResult.False else SaExtendedResult.True)
        }
    }

    /**
     * Only the three listed subclasses get numbered results; any other SAResultException falls to
     * Error.
     */
    private fun mapError(e: SAResultException): SaExtendedResult {
        val result = when (e) {

            is SaError600Exception ->
                SaExtendedResult.Error600
            is SaError602Exception ->
                SaExtendedResult.Eror602
            is SaError604Exception ->
                SaExtendedResult.Error604
            else -> SaExtendedResult.Error
        }
        return result
    }

    companion object {
        // null, empty and strings made only of chars <= ' ' count as empty
        private fun isEmptyOrBlank(value: String?): Boolean {
            // trim with this predicate strips matching chars from both ends only. For example, "
            // \t" becomes "" and yields true, while " a " becomes "a" and yields false.
            return value.isNullOrEmpty() || value.trim { it <= ' ' }.isEmpty()
        }
    }
}
