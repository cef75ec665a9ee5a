/*
 * Runs Discord commands (link check, token refresh, package-presence reporting) only once the
 * stored account state meets each command's precondition level. A command first goes through
 * processCommand, which checks that level with matchPrecondition. If the level is not met on the
 * first try, the missing state is gathered through a chain of ResultCallback steps: Samsung
 * account access token, GUID, link query, then token refresh. The command is then retried once
 * with firstTime false. Results reach callers only through each command's resultLiveData, which is
 * filled either by execute or by dispatchResult.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.data.DiscordActionManager
import com.samsung.android.game.gamehome.discord.data.sso.SaUserInfo
import com.samsung.android.game.gamehome.discord.domain.DiscordAccountManager
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonStateMachine
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.domain.statemachine.command.BaseCommand
import com.samsung.android.game.gamehome.discord.domain.statemachine.command.Command600Chain
import com.samsung.android.game.gamehome.discord.domain.statemachine.command.CommandType
import com.samsung.android.game.gamehome.discord.domain.statemachine.command.NoConnectedCommand
import com.samsung.android.game.gamehome.discord.domain.statemachine.command.PreconditionLevel
import com.samsung.android.game.gamehome.discord.domain.statemachine.command.ReportPackagePresence
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.utility.AppExecutors
import com.samsung.android.game.gamehome.utility.NetworkUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Every command built here receives this instance as a constructor argument, and all of them read
 * and update shared state through authRepository. matchPrecondition depends on that shared state
 * being current.
 */
class DiscordCommonStateMachineImpl(
        val context: Context,
        var discordActionManager: DiscordActionManager,
        var authRepository: AuthRepository,
        var featureProvider: FeatureProvider,
        private val mSamsungAccountHelper: SamsungAccountHelper,
        var accountManager: DiscordAccountManager,
        var mExecutors: AppExecutors,
        var mRequestHeader: RequestHeader,
        val getSamsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase
) : DiscordCommonStateMachine {

    /**
     * Delegates directly to the helper's SSO check and does not consult authRepository.
     */
    override fun isLogInAgain(): Boolean {
        return mSamsungAccountHelper.isSsoLoggedIn()
    }

    /**
     * Unlike the Observer-based overload, processCommand runs inside the caller's coroutine, so
     * the whole precondition chain starts before the Flow is returned. The cast assumes
     * resultLiveData only ever carries SaExtendedResult values or null.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun refreshToken(): Flow<SaExtendedResult> {
        val command = Command600Chain(CommandType.SA_REFRESH_TOKEN, accountManager, mExecutors, this, mRequestHeader, authRepository, featureProvider, getSamsungAccountSignInDataUsecase)
        if (featureProvider.isDiscordSupported) {
            processCommand(command)
        } else {
            Logger.e("", " discord not supported ")
            command.dispatchResult(null)
        }
        return command.resultLiveData.asFlow() as Flow<SaExtendedResult>
    }

    /**
     * Bypasses the precondition chain entirely; the helper reports back through the given
     * TokenHandler.
     */
    override fun forceRequestSaToken(callback: SamsungAccountHelper.TokenHandler) {
        mSamsungAccountHelper.forceRequestSaToken(callback)
    }

    /**
     * The cast to FragmentActivity throws ClassCastException if a plain Activity is passed.
     */
    override fun onActivityResult(appContext: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        mSamsungAccountHelper.onActivityResult(appContext as FragmentActivity, requestCode, resultCode, data)
    }

    /**
     * With no network, a NoConnectedCommand is created only to carry an immediate NoConnection
     * result, so the caller still receives a LiveData of the same shape.
     */
    @Suppress("UNCHECKED_CAST")
    override fun isLinked(): LiveData<SaExtendedResult> {
        if (!NetworkUtil.isConnected(context)) {
            val command = NoConnectedCommand(mExecutors, this, mRequestHeader, authRepository, featureProvider)
            command.dispatchResult(SaExtendedResult.NoConnection)
            return command.resultLiveData as LiveData<SaExtendedResult>
        }
        // The link check is launched on an IO coroutine, so the returned LiveData is usually empty
        // at first and fills in once the chain completes.
        val command = Command600Chain(CommandType.CMD_LINK_CHECK, accountManager, mExecutors, this, mRequestHeader, authRepository, featureProvider, getSamsungAccountSignInDataUsecase)
        if (featureProvider.isDiscordSupported) {
            launchCommand(command)
        } else {
            Logger.e("", " discord not supported ")
            command.dispatchResult(null)
        }
        return command.resultLiveData as LiveData<SaExtendedResult>
    }

    /**
     * The command is returned to the caller as well as launched; when Discord is unsupported it
     * has already been completed with null.
     */
    override fun reportPackageStatusImpl(packageName: String, status: String): ReportPackagePresence {
        return ReportPackagePresence(packageName, status, discordActionManager, mExecutors, this, mRequestHeader, authRepository, featureProvider).also {
            if (featureProvider.isDiscordSupported) {
                launchCommand(it)
            } else {
                Logger.e("", " discord not supported ")
                it.dispatchResult(null)
            }
        }
    }

    /**
     * Unlike the suspend overload, this one launches on IO and returns at once; the caller's
     * Observer receives exactly one value through LiveDataForwarder.
     */
    override fun refreshToken(liveData: Observer<SaExtendedResult>) {
        Logger.d("", "refreshToken ${System.currentTimeMillis()}")
        val command = Command600Chain(CommandType.SA_REFRESH_TOKEN, accountManager, mExecutors, this, mRequestHeader, authRepository, featureProvider, getSamsungAccountSignInDataUsecase)
        val result = command.resultLiveData
        if (featureProvider.isDiscordSupported) {
            launchCommand(command)
        } else {
            Logger.e("", " discord not supported ")
            command.dispatchResult(null)
        }
        // The forwarder is attached after launch; because it observes a LiveData, it still
        // receives a value that was dispatched before it was attached.
        command.addObserver(LiveDataForwarder(result, liveData))
    }

    /**
     * Ignores the method name's implied check and always starts the sign-in flow; the cast
     * requires a FragmentActivity.
     */
    override fun checkSamsungAccountLoginStatus(activity: Activity, callback: SamsungAccountHelper.ResultListener) {
        mSamsungAccountHelper.startSignIn(activity as FragmentActivity, callback)
    }

    override fun getUserInfo(): SaUserInfo? {
        return mSamsungAccountHelper.getSsoToken()
    }

    override fun isLoggedInSA(): Boolean {
        return mSamsungAccountHelper.isSaReady(context)
    }

    /**
     * Adapts an untyped command LiveData to a typed caller Observer and forwards only the first
     * value.
     */
    private class LiveDataForwarder(private val liveData: LiveData<Any?>,
                                    private val targetLiveData: Observer<SaExtendedResult>)
        : Observer<Any?> {
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(value: Any?) {
            // Removing itself before forwarding means later emissions from the same command never
            // reach the target Observer.
            liveData.removeObserver(this)
            (targetLiveData as Observer<SaExtendedResult?>).onChanged(value as SaExtendedResult?)
        }
    }

    /**
     * Bridges the helper's token callback into the ResultCallback chain used by
     * applyPreconditionSa.
     */
    private class SaTokenListener internal constructor(private val resultCallback: ResultCallback) : SamsungAccountHelper.TokenHandler {
        override suspend fun handleToken(token: String?) {
            Logger.d("", "get token SA")
            // Success is decided by whether the token is null, while the result value is always
            // True, so later steps branch on the success flag.
            resultCallback.onResult(token != null, SaExtendedResult.True)
        }

    }

    /**
     * Each call creates a new IO scope that this class never cancels; the caller returns before
     * the command runs.
     */
    private fun launchCommand(command: BaseCommand) {
        CoroutineScope(Dispatchers.IO).launch { processCommand(command) }
    }

    /**
     * Always enters retryCommand with firstTime true, which allows one round of precondition
     * gathering.
     */
    private suspend fun processCommand(command: BaseCommand) {
        Logger.d("", "processCommand $command")
        retryCommand(true, command)
    }

    // Checks whether the stored account state already satisfies the given precondition
    private suspend fun matchPrecondition(preconditionLevel: PreconditionLevel): Boolean {
        Logger.d("", "$preconditionLevel")
        return when (preconditionLevel) {
            PreconditionLevel.NONE -> true
            PreconditionLevel.SA_SIGNED_IN -> !TextUtils.isEmpty(authRepository.getSamsungAccountToken())
            // The GUID must be non-empty, but the token only has to be non-null here, whereas
            // SA_SIGNED_IN rejects an empty token too.
            PreconditionLevel.GUID_AVAILABLE -> !TextUtils.isEmpty(authRepository.getSaGuid()) && authRepository.getSamsungAccountToken() != null
            PreconditionLevel.TOKEN_AVAILABLE -> authRepository.isDiscordLinked() && !authRepository.isExpiredToken()
        }
    }

    /**
     * firstTime bounds the work to one gathering round. For example, with a linked but expired
     * token at TOKEN_AVAILABLE, the first pass fails and the chain refreshes the token.
     * handleSaResult then calls back here with false; if the token is still expired, the command
     * completes with null instead of looping.
     */
    private suspend fun retryCommand(firstTime: Boolean, command: BaseCommand) {
        Logger.d("", "$command")
        val preconditionLevel = command.getCommandType().preconditionLevel
        if (matchPrecondition(preconditionLevel)) {
            command.execute()
        } else if (!firstTime) {
            completeCommand(command, null)
        } else {
            applyPrecondition(preconditionLevel, command)
        }
    }

    /**
     * Every path ends in retryCommand(false, ...) or completeCommand, so each command is either
     * executed or dispatched a result.
     */
    private suspend fun applyPrecondition(preconditionLevel: PreconditionLevel, command: BaseCommand) {
        Logger.d("", "$preconditionLevel cmd: $command")
        when (preconditionLevel) {
            // Never reached from retryCommand, because NONE always matches.
            PreconditionLevel.NONE -> {
            }
            PreconditionLevel.SA_SIGNED_IN -> applyPreconditionSa(object : ResultCallback {
                override suspend fun onResult(success: Boolean, result: SaExtendedResult?) {
                    handleSaResult(success, command, result)
                }
            })
            PreconditionLevel.GUID_AVAILABLE -> applyPreconditionGuid(object : ResultCallback {
                override suspend fun onResult(success: Boolean, result: SaExtendedResult?) {
                    handleSaResult(success, command, result)
                }
            })
            // Not linked but signed in, or linked with an expired token, both take the full GUID,
            // link query and refresh chain. Not linked and not signed in fails immediately with
            // null.
            PreconditionLevel.TOKEN_AVAILABLE -> {
                if (!authRepository.isDiscordLinked()) {
                    Logger.d("", "isDiscordLinked false")
                    if (mSamsungAccountHelper.isSaReady(context)) {
                        Logger.d("", "isLoggedInSA true")
                        applyPreconditionGuidOrFail(command)
                    } else {
                        completeCommand(command, null)
                    }
                } else {
                    Logger.d("", "isDiscordLinked true")
                    // The state is rechecked here; if it is now valid, the command retries with
                    // firstTime false.
                    if (!authRepository.isExpiredToken()) {
                        retryCommand(false, command)
                    } else {
                        Logger.d("", "expired token")
                        applyPreconditionGuidOrFail(command)
                    }
                }
            }
        }
    }

    /**
     * Requires the access token first and fetches the GUID only when none is stored; a stored GUID
     * counts as success without any request.
     */
    private suspend fun applyPreconditionGuid(callback: ResultCallback) {
        Logger.d("", "")
        applyPreconditionSa(object : ResultCallback {
            override suspend fun onResult(success: Boolean, result: SaExtendedResult?) {
                if (!success) {
                    Logger.d("", "getSamsungAccountToken: 1 ")
                    callback.onResult(false, result)
                } else if (TextUtils.isEmpty(authRepository.getSaGuid())) {
                    Logger.d("", "getSamsungAccountToken: ")
                    // GET_SA_GUID is executed directly rather than through retryCommand, so its
                    // own precondition level is not checked.
                    Command600Chain(CommandType.GET_SA_GUID, accountManager, mExecutors, this@DiscordCommonStateMachineImpl, mRequestHeader, authRepository, featureProvider, getSamsungAccountSignInDataUsecase).run {
                        addObserver(object : Observer<Any?> {
                            override fun onChanged(value: Any?) {
                                this@run.resultLiveData.removeObserver(this)
                                // The callback resumes on the main dispatcher, so any following
                                // retry or execute runs there. Only a True value counts as
                                // success.
                                CoroutineScope(Dispatchers.Main).launch {
                                    callback.onResult(value == SaExtendedResult.True, value as SaExtendedResult?)
                                }
                            }
                        })
                        execute()
                    }
                } else {
                    Logger.d("", "getSamsungAccountToken: 0 ")
                    callback.onResult(true, SaExtendedResult.True)
                }
            }
        })
    }

    /**
     * Executes a link check directly, outside the precondition machinery, and reports success only
     * for a True result.
     */
    private fun applyPreconditionLinkQuery(callback: ResultCallback) {
        Logger.d("", "applyPreconditionLinkQuery start")
        Command600Chain(CommandType.CMD_LINK_CHECK, accountManager, mExecutors, this, mRequestHeader, authRepository, featureProvider, getSamsungAccountSignInDataUsecase).run {
            addObserver(object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    this@run.resultLiveData.removeObserver(this)
                    CoroutineScope(Dispatchers.Main).launch {
                        Logger.d("", "applyPreconditionLinkQuery $value")
                        callback.onResult(value == SaExtendedResult.True, value as SaExtendedResult?)
                    }
                }
            })
            execute()
        }
    }

    /**
     * When getSaAccessToken returns true, this method returns at once and leaves the callback to
     * SaTokenListener; a false return is reported as failure with False.
     */
    private suspend fun applyPreconditionSa(callback: ResultCallback) {
        Logger.d("", "")
        if (context == null) {
            Logger.e("", "")
            return
        }
        if (mSamsungAccountHelper.getSaAccessToken(context, SaTokenListener(callback))) {
            return
        }
        Logger.d("", "token SA: failed")
        callback.onResult(false, SaExtendedResult.False)
    }

    /**
     * Chains a link query and then a token refresh. A failed link query stops the chain and passes
     * its result through; otherwise success depends on the refresh returning True.
     */
    private fun applyPreconditionTokenAvailable(callback: ResultCallback) {
        Logger.d("", "")
        applyPreconditionLinkQuery(object : ResultCallback {
            override suspend fun onResult(success: Boolean, result: SaExtendedResult?) {
                if (success) {
                    Logger.d("", "SaRefreshToken ${System.currentTimeMillis()}")
                    Command600Chain(CommandType.SA_REFRESH_TOKEN, accountManager, mExecutors, this@DiscordCommonStateMachineImpl, mRequestHeader, authRepository, featureProvider, getSamsungAccountSignInDataUsecase).run {
                        addObserver(object : Observer<Any?> {
                            override fun onChanged(value: Any?) {
                                this@run.resultLiveData.removeObserver(this)
                                CoroutineScope(Dispatchers.Main).launch {
                                    callback.onResult(value == SaExtendedResult.True, value as SaExtendedResult?)
                                }
                            }
                        })
                        execute()
                    }
                } else {
                    callback.onResult(false, result)
                }
            }
        })
    }

    /**
     * A failed GUID step completes the command with that step's result. On success the link query
     * and refresh follow, and their outcome goes to handleSaResult.
     */
    private suspend fun applyPreconditionGuidOrFail(command: BaseCommand) {
        applyPreconditionGuid(object : ResultCallback {
            override suspend fun onResult(success: Boolean, result: SaExtendedResult?) {
                if (success) {
                    applyPreconditionTokenAvailable(object : ResultCallback {
                        override suspend fun onResult(success: Boolean, result: SaExtendedResult?) {
                            handleSaResult(success, command, result)
                        }
                    })
                } else {
                    completeCommand(command, result)
                }
            }
        })
    }

    /**
     * Every gathering step reports through this interface. success decides the next step, and
     * result is what a failed command is completed with.
     */
    private interface ResultCallback {
        suspend fun onResult(success: Boolean, result: SaExtendedResult?)
    }

    /**
     * Success always retries with firstTime false, so a command never enters a second gathering
     * round.
     */
    private suspend fun handleSaResult(success: Boolean, command: BaseCommand, result: SaExtendedResult?) {
        Logger.d("", "$success")
        if (success) {
            retryCommand(false, command)
        } else {
            completeCommand(command, result)
        }
    }

    /**
     * A null result stands for failure without a specific reason. It is used both for unmet
     * preconditions and for unsupported Discord.
     */
    private fun completeCommand(command: BaseCommand, result: SaExtendedResult?) {
        command.dispatchResult(result)
        Logger.d("", "$command")
    }

}
