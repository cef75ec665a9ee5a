/*
 * Runs a command's network step on an IO coroutine and hands its outcome to observers through a
 * LiveData on the UI thread. execute launches networkExecute, and if that throws it posts
 * getDefaultValue instead. dispatchResult sends non-null SaExtendedResult values to the subclass's
 * handleResult and writes null straight into resultLiveData. Observers are added and removed, and
 * values posted, through runInMainThread, because LiveData's setValue and observeForever must run
 * on the main thread.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine.command

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonStateMachine
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.utility.AppExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseCommand(
    val executors: AppExecutors,
    var discordCommonStateMachine: DiscordCommonStateMachine,
    val mRequestHeader: RequestHeader,
    var authRepository: AuthRepository,
    featureProvider: FeatureProvider
) {
    /**
     * Only execute sets this, and nothing here checks it, so a second execute call launches
     * networkExecute again.
     */
    var executed = false
        private set

    val resultLiveData = MutableLiveData<Any?>()
    var featureProvider: FeatureProvider = featureProvider

    abstract fun getCommandType(): CommandType

    fun runInMainThread(runnable: Runnable) {
        executors.onUiThread {
            Logger.debug("runInMainThread")
            runnable.run()
        }
    }

    abstract fun handleResult(result: SaExtendedResult)

    fun execute() {
        // Each call makes its own scope, and the job isn't kept, so the work can't be cancelled
        // from this class.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                networkExecute()
            } catch (e: Exception) {
                Logger.e(e)
                // The exception is logged and not rethrown; observers get the fallback value
                // instead.
                postResult(getDefaultValue())
            }
        }

        // Set right after launching, so it marks the command as started, not finished;
        // networkExecute may still be running.
        executed = true
        Logger.trace()
    }

    /**
     * This is the value posted when networkExecute throws. Subclasses override it to give a
     * non-null fallback.
     */
    open fun getDefaultValue(): Any? {
        return null
    }

    // Error 602 invalidates the current session: refresh and then log out.
    suspend fun check602Error(result: SaExtendedResult?) {
        if (result != SaExtendedResult.Eror602) return

        // The session is marked for refresh before the token is cleared.
        authRepository.markNeedsRefresh()
        authRepository.clearToken()
    }

    fun dispatchResult(result: SaExtendedResult?) {
        Logger.info("$result $this")
        if (result != null) {
            handleResult(result)
        } else {
            // This sets the value directly rather than through runInMainThread, so dispatchResult
            // must be called on the main thread.
            resultLiveData.value = result
        }
    }

    open fun getParentCommand(): BaseCommand? {
        return null
    }

    open suspend fun networkExecute() {
        Logger.trace()
    }

    fun addObserver(observer: Observer<Any?>) {
        runInMainThread {
            resultLiveData.observeForever(observer)
        }
    }

    fun postResult(o: Any?) {
        runInMainThread {
            resultLiveData.value = o
        }
    }

    fun removeObserver(observer: Observer<Any?>) {
        runInMainThread { resultLiveData.removeObserver(observer) }
    }

    fun runInCoroutine(block: suspend CoroutineScope.() -> Unit) {
        // The block runs on the Default dispatcher rather than IO.
        CoroutineScope(Dispatchers.Default).launch(block = block)
    }
}
