package com.samsung.android.game.gamehome.discord.domain

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.b0
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.data.DiscordActionManager
import com.samsung.android.game.gamehome.discord.data.sso.DiscordSsoInfo
import com.samsung.android.game.gamehome.discord.domain.statemachine.SamsungAccountHelper
import com.samsung.android.game.gamehome.discord.network.DiscordServiceGenerator
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import java.util.LinkedList

internal class DiscordCommonImpl(
    context: Context,
    private val stateMachine: DiscordCommonStateMachine,
    private val authRepository: AuthRepository,
    private val featureProvider: FeatureProvider,
    private val actionManager: DiscordActionManager,
    private val serviceGenerator: DiscordServiceGenerator,
    discordAccountManager: DiscordAccountManager
) : DiscordCommonInterface {
    private val pendingRequests: LinkedList<Any> = LinkedList()

    override suspend fun getAuthState() = stateMachine.getAuthState()

    override suspend fun getLinkedStatus(): Flow<SaExtendedResult> {
        // Only a True session is checked further against the auth state. Any other result is
        // emitted as it is. flatMapLatest cancels the previous inner flow whenever the session
        // LiveData emits again.
        return getDiscordSession().asFlow().flatMapLatest {
            Logger.log(msg = "getLinkedStatus linked check: $it")
            if (SaExtendedResult.True != it) {
                flowOf(it)
            } else {
                getAuthState()
            }
        }
    }

    override suspend fun getDiscordSession(): LiveData<SaExtendedResult> {
        return stateMachine.getDiscordSession()
    }

    override fun isSignedIn(): Boolean = stateMachine.isSignedIn()

    override fun signIn(activity: FragmentActivity, callback: SamsungAccountHelper.ResultListener) {
        stateMachine.signIn(activity, callback)
    }


    override fun onActivityResult(
        appContext: FragmentActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        stateMachine.onActivityResult(appContext, requestCode, resultCode, data)
    }

    /**
     * This is public, so it may be called again after construction, repeating the test-environment
     * setup.
     */
    fun initialize(context: Context, discordAccountManager: DiscordAccountManager) {
        discordAccountManager.initTestEnvironment(context)
        // When cacheDir is null, serviceGenerator keeps whatever cacheDirectory it already had.
        context.cacheDir?.let { serviceGenerator.cacheDirectory = it.absolutePath }
    }

    override suspend fun startDiscordAction() = actionManager.startDiscordAction()

    override suspend fun disconnectDiscord() = actionManager.disconnectDiscord()

    override suspend fun isDiscordAccountLinkedSafe(): Boolean {
        // When the Discord feature is off, this returns false without querying the repository.
        return if (!featureProvider.isDiscordEnabled()) false else authRepository.isDiscordAccountLinked()
    }

    override suspend fun syncDiscordData() = actionManager.syncDiscordData()

    override fun getSsoInfo(): DiscordSsoInfo = stateMachine.getSsoInfo()

    override suspend fun refreshToken(authToken: b0) {
        Logger.log("refreshToken ${System.currentTimeMillis()}")
        stateMachine.refreshToken(authToken)
    }

    override fun isSsoEnabled(): Boolean = stateMachine.isSsoEnabled()

    /**
     * Runs after the property initialisers above. Context and discordAccountManager are
     * constructor parameters, not fields, so this is their only use.
     */
    init {
        initialize(context, discordAccountManager)
    }
}
