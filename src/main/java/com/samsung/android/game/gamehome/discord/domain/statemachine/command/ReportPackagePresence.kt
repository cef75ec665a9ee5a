/*
 * Reports a status string for one package through DiscordActionManager and posts the
 * DiscordReportStatusResult it returns. A failed first report asks the state machine to refresh
 * the token, and the answer arrives in onPresenceResult. A True refresh reports again on the IO
 * dispatcher with retries off, so that second result is posted whatever it is. A failed refresh,
 * or any error routed to handleResult, posts the fail result built for mPkgName.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine.command

import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.data.DiscordActionManager
import com.samsung.android.game.gamehome.discord.data.DiscordReportStatusResult
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonStateMachine
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.utility.AppExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportPackagePresence(
    private val mPkgName: String,
    private val mStatus: String,
    private val mDiscordActionManager: DiscordActionManager,
    executors: AppExecutors,
    discordCommonStateMachine: DiscordCommonStateMachine,
    mRequestHeader: RequestHeader,
    authRepository: AuthRepository,
    featureProvider: FeatureProvider
) : BaseCommand(executors, discordCommonStateMachine, mRequestHeader, authRepository, featureProvider) {
    override suspend fun networkExecute() {
        postGameStatusData(true)
    }

    /**
     * The incoming error is ignored; every error path ends in the same fail result that
     * getDefaultValue builds.
     */
    override fun handleResult(error: SaExtendedResult) {
        postResult(getDefaultValue())
    }

    override fun getDefaultValue(): DiscordReportStatusResult {
        return DiscordReportStatusResult.createFail(mPkgName)
    }

    override fun getCommandType(): CommandType {
        return CommandType.REPORT_PRESENCE
    }

    /**
     * With repeatOnUnauthorized true and a failed post, the command refreshes the token and then
     * posts once more with false, so it repeats at most once.
     */
    private suspend fun postGameStatusData(repeatOnUnauthorized: Boolean) {
        val result = mDiscordActionManager.reportPackageStatusImpl(mPkgName, mStatus)
        // Nothing is posted on the retry branch here; the command's result waits for the refresh
        // callback.
        if (!repeatOnUnauthorized || result.successful)
            postResult(result)
        else {
            // The method reference is wrapped in an androidx Observer so the state machine can
            // deliver the refresh outcome to onPresenceResult.
            discordCommonStateMachine.refreshToken(Observer(::onPresenceResult))
        }
    }

    private fun onPresenceResult(result: SaExtendedResult) {
        if (result == SaExtendedResult.True) {
            // onPresenceResult is not a suspend function, so a new CoroutineScope on
            // Dispatchers.IO is created to run the second report.
            CoroutineScope(Dispatchers.IO).launch {
                postGameStatusData(false)
            }
        } else {
            postResult(DiscordReportStatusResult.createFail(mPkgName))
        }
    }
}
