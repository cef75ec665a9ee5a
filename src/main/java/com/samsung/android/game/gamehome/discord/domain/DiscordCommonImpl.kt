/*
 * Gives one entry point for the Discord features and passes each call on to the state machine,
 * auth repository, feature provider or action manager. Building an instance runs initialize
 * straight away, which sets up the account manager's test environment and the service generator's
 * cache directory. getLinkedStatus chains two asynchronous steps: it watches the state machine's
 * linked LiveData, then asks for a token refresh when the session is linked.
 * isDiscordAccountLinked blocks its calling thread until the repository answers.
 */
package com.samsung.android.game.gamehome.discord.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.data.DiscordActionManager
import com.samsung.android.game.gamehome.discord.data.sso.SaUserInfo
import com.samsung.android.game.gamehome.discord.domain.statemachine.SamsungAccountHelper
import com.samsung.android.game.gamehome.discord.network.DiscordServiceGenerator
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.AppExecutors
import kotlinx.coroutines.runBlocking
import java.util.LinkedList

internal class DiscordCommonImpl(
    context: Context,
    private val stateMachine: DiscordCommonStateMachine,
    private val authRepository: AuthRepository,
    private val featureProvider: FeatureProvider,
    private val actionManager: DiscordActionManager,
    private val serviceGenerator: DiscordServiceGenerator,
    discordAccountManager: DiscordAccountManager,
    private val executors: AppExecutors
) : DiscordCommonInterface {
    private val pendingRequests: LinkedList<Any> = LinkedList()

    /**
     * The cast lets a null LiveData value reach the caller's callback, which is typed as non-null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getLinkedStatus(callback: Observer<SaExtendedResult>) {
        // Only a True session is checked further against the auth state (a token refresh). Any
        // other result is handed on as it is. Only the session's first result is taken.
        val session = isLinked()
        // observeForever has to be called on the main thread, so the observer is registered there.
        executors.onUiThread {
            session.observeForever(object : Observer<SaExtendedResult?> {
                override fun onChanged(value: SaExtendedResult?) {
                    // Removing the observer before handing on the value keeps any later emission,
                    // including one caused by the refresh, from running this handler again.
                    session.removeObserver(this)
                    Logger.log("getLinkedStatus linked check: $value")
                    if (SaExtendedResult.True != value) {
                        (callback as Observer<SaExtendedResult?>).onChanged(value)
                    } else {
                        // The caller's callback goes to refreshToken, so a linked session reports
                        // the refresh result, not True.
                        refreshToken(callback)
                    }
                }
            })
        }
    }

    override fun isLinked(): LiveData<SaExtendedResult> {
        return stateMachine.isLinked()
    }

    override fun isLoggedInSA(): Boolean = stateMachine.isLoggedInSA()

    override fun checkSamsungAccountLoginStatus(activity: Activity, callback: SamsungAccountHelper.ResultListener) {
        stateMachine.checkSamsungAccountLoginStatus(activity, callback)
    }


    override fun onActivityResult(
        appContext: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        stateMachine.onActivityResult(appContext, requestCode, resultCode, data)
    }

    /**
     * Called from init with the constructor's context. When cacheDir is null, no cache path is
     * set.
     */
    fun initialize(context: Context, discordAccountManager: DiscordAccountManager) {
        discordAccountManager.initTestEnvironment(context)
        context.cacheDir?.let { serviceGenerator.setCacheDirPath(it.absolutePath) }
    }

    override fun getMe() = actionManager.getMe()

    override fun getRecentActivities() = actionManager.getRecentActivities()

    override fun getFriendsActivities() = actionManager.getFriendsActivities()

    override fun reportPackageStatusImpl(packageName: String, gamePackage: String) =
        stateMachine.reportPackageStatusImpl(packageName, gamePackage)

    override fun isDiscordSupported(): Boolean = featureProvider.isDiscordSupported

    /**
     * runBlocking holds the calling thread until the suspend call returns, so calling this on the
     * UI thread stalls it for that long.
     */
    override fun isDiscordAccountLinked(): Boolean = runBlocking { authRepository.isDiscordLinked() }

    override fun isDiscordAccountLinkedSafe(): Boolean {
        // Checking the feature flag first means the repository is never queried when Discord is
        // unsupported.
        return if (!featureProvider.isDiscordSupported) false else isDiscordAccountLinked()
    }

    override fun getUserInfo(): SaUserInfo? = stateMachine.getUserInfo()

    override fun refreshToken(resultObserver: Observer<SaExtendedResult>) {
        Logger.log("refreshToken ${System.currentTimeMillis()}")
        stateMachine.refreshToken(resultObserver)
    }

    override fun forceRequestSaToken(tokenCallback: SamsungAccountHelper.TokenHandler) {
        stateMachine.forceRequestSaToken(tokenCallback)
    }

    override fun isLogInAgain(): Boolean = stateMachine.isLogInAgain()

    /**
     * This block runs after the property initializers declared above it, so serviceGenerator is
     * already assigned when initialize uses it.
     */
    init {
        initialize(context, discordAccountManager)
    }
}
