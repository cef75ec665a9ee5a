package com.samsung.android.game.gamehome.secret.api

import android.content.Context
import com.samsung.android.stella.sdk.StellaSdkClient
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.logging.Forest
import stella.client.PendingInvoker
import kotlin.coroutines.resume

class StellaApi(context: Context) {
    private var disconnected = false
    private val appContext: Context = context.applicationContext
    private val client: StellaSdkClient = StellaSdkClient(appContext)

    /** Connection state shared by the callers waiting in [awaitReady]. */
    private val pendingInvoker = PendingInvoker({ onConnected -> client.connect(onConnected) }, { client.isConnected })
    private val pendingFinishers = ArrayList<() -> Unit>()

    suspend fun fetchLastActivities(gameId: Long): List<StellaActivity> {
        if (disconnected) return emptyList()
        if (!awaitReady()) return emptyList()
        return suspendCancellableCoroutine { cont ->
            // Emptied by finish() so a late SDK result is ignored
            val callbackHolder = arrayOfNulls<(LastActivitiesResponse?) -> Unit>(1)
            // finish is declared first so its own body can remove this same lambda object from
            // pendingFinishers.
            lateinit var finish: () -> Unit
            // finish can run more than once. Once the continuation has resumed, isActive is false,
            // so a second run only clears state and resumes nothing.
            finish = {
                callbackHolder[0] = null
                pendingFinishers.remove(finish)
                if (cont.isActive) cont.resume(emptyList())
            }
            callbackHolder[0] = { result: LastActivitiesResponse? ->
                try {
                    val resp = result
                    Forest.debug("[Stella] fetchLastActivities resumed; response=${resp != null}, error=${resp?.error}")
                    // Activities come back only on an explicit success code. A null response or
                    // any other error yields an empty list.
                    val list = if (resp?.error == ResultModel.SUCESS) {
                        Forest.debug("[Stella] fetchLastActivities returned ${resp?.result?.stellaActivityList?.size ?: 0} activities")
                        resp?.result?.stellaActivityList ?: emptyList()
                    } else {
                        Forest.debug("[Stella] fetchLastActivities non-success: error=${resp?.error}")
                        emptyList()
                    }
                    if (cont.isActive) cont.resume(list)
                } finally {
                    finish()
                }
            }
            pendingFinishers.add(finish)
            Forest.debug("[Stella] fetchLastActivities registered, pending=${pendingFinishers.size}")

            // On cancellation the finisher is removed and the holder emptied, so a late SDK
            // callback finds null and does nothing.
            cont.invokeOnCancellation { finish() }

            try {
                // The SDK callback goes through the holder rather than calling the lambda
                // directly, so after finish() it becomes a no-op.
                client.fetchLastActivity(gameId) { result -> callbackHolder[0]?.invoke(result) }
            } catch (e: Exception) {
                // If the SDK call throws, the caller gets an empty list instead of staying
                // suspended.
                finish()
            }
        }
    }

    suspend fun getCharacterActivities(
        gameId: Long,
        companyId: String,
        characterId: String
    ): List<StellaActivity>? = coroutineScope {
        // This call returns null, not an empty list, when disconnected or not ready.
        if (disconnected || !awaitReady()) return@coroutineScope null
        suspendCancellableCoroutine { cont ->
            client.getCharacterActivities(gameId, companyId, characterId) { result ->
                if (cont.isActive) cont.resume(result?.result?.stellaActivityList)
            }
        }
    }

    suspend fun getGameProfileAddAvailability(): GameProfileAddAvailability? {
        if (disconnected) return null
        if (!awaitReady()) return null
        return suspendCancellableCoroutine { cont ->
            // Emptied by finish() so a late SDK result is ignored
            val callbackHolder = arrayOfNulls<(GameProfileAddAvailabilityResponse?) -> Unit>(1)
            lateinit var finish: () -> Unit
            finish = {
                callbackHolder[0] = null
                pendingFinishers.remove(finish)
                if (cont.isActive) cont.resume(null)
            }
            callbackHolder[0] = { result: GameProfileAddAvailabilityResponse? ->
                try {
                    val resp = result
                    Forest.debug("[Stella] getGameProfileAddAvailability resumed; error=${resp?.error}")
                    val availability = if (resp?.error == ResultModel.SUCESS) {
                        resp?.result
                    } else {
                        Forest.debug("[Stella] getGameProfileAddAvailability non-success: error=${resp?.error}")
                        null
                    }
                    if (cont.isActive) cont.resume(availability)
                } finally {
                    finish()
                }
            }
            pendingFinishers.add(finish)

            // Cancellation here only empties the holder. Any later SDK result is then dropped.
            cont.invokeOnCancellation { callbackHolder[0] = null }

            try {
                client.canAddGameProfile { result -> callbackHolder[0]?.invoke(result) }
            } catch (e: Exception) {
                // A throwing SDK call resumes the caller with null.
                finish()
            }
        }
    }

    suspend fun fetchMyGameProfile(basicProfile: StellaGameProfileBasic): StellaGameProfile? {
        if (disconnected) return null
        if (!awaitReady()) return null
        return suspendCancellableCoroutine { cont ->
            // Emptied by finish() so a late SDK result is ignored
            val callbackHolder = arrayOfNulls<(MyGameProfileResponse?) -> Unit>(1)
            lateinit var finish: () -> Unit
            finish = {
                callbackHolder[0] = null
                pendingFinishers.remove(finish)
                if (cont.isActive) cont.resume(null)
            }
            callbackHolder[0] = { result: MyGameProfileResponse? ->
                try {
                    val resp = result
                    Forest.debug("[Stella] fetchMyGameProfile resumed; gameId=${basicProfile.gameId}, error=${resp?.error}")
                    val profile = if (resp?.error == ResultModel.SUCESS) {
                        Forest.debug("[Stella] fetchMyGameProfile returned profile; friends=${resp?.result?.profileList?.size ?: 0}, timeline=${resp?.result?.timelineActivityList?.size ?: 0}")
                        resp?.result
                    } else {
                        Forest.debug("[Stella] fetchMyGameProfile non-success: error=${resp?.error}")
                        null
                    }
                    if (cont.isActive) cont.resume(profile)
                } finally {
                    finish()
                }
            }
            pendingFinishers.add(finish)

            cont.invokeOnCancellation { finish() }

            try {
                client.fetchMyGameProfile(basicProfile.gameId, basicProfile.companyId) { result ->
                    callbackHolder[0]?.invoke(result)
                }
            } catch (e: Exception) {
                finish()
            }
        }
    }

    /**
     * Suspends until pendingInvoker reports whether the client is ready. Cancellation
     * unsubscribes, so no resume reaches a cancelled continuation.
     */
    private suspend fun awaitReady(): Boolean {
        return suspendCancellableCoroutine { cont ->
            val unsubscribe = pendingInvoker.subscribe { ready -> if (cont.isActive) cont.resume(ready) }
            cont.invokeOnCancellation { unsubscribe() }
        }
    }

    fun disconnect() {
        // Set before the sweep, so calls that start now return early without registering a
        // finisher.
        disconnected = true
        // Close the connection state and drop every waiter
        synchronized(pendingInvoker.lock) {
            pendingInvoker.closed = true
            pendingInvoker.connected = false
            pendingInvoker.pendingConnection = null
            pendingInvoker.waiters.clear()
        }
        // Run every outstanding finisher so in-flight requests complete
        Forest.debug("[Stella] disconnect() sweeping ${pendingFinishers.size} pending result(s)")
        // The list is copied first because each finisher removes itself from pendingFinishers
        // while the loop runs.
        pendingFinishers.toList().forEach { it() }
        pendingFinishers.clear()
        try {
            client.disconnect()
        } catch (e: Exception) {
            Forest.error("[Stella] Error while disconnecting $e")
        }
    }

    suspend fun getServerEnvironment(): String? {
        if (disconnected) return null
        if (!awaitReady()) return null
        // Runs on Dispatchers.IO, off the caller's dispatcher.
        return withContext(Dispatchers.IO) { client.getServerEnvironment() }
    }

    /**
     * A cold flow: each collection sends a new profile request.
     */
    fun getStellaGameCharacterInfo(profile: StellaGameProfileBasic) = flow {
        emit(fetchMyGameProfile(profile))
    }

    /**
     * gameId is read when the flow is collected, not when it is created.
     */
    fun fetchStellaProfileList(gameId: () -> Long) = flow {
        emit(fetchLastActivities(gameId()))
    }

    fun issueWebViewTokens(companyId: String, gameId: String): kotlinx.coroutines.flow.Flow<WebViewTokens?> {
        // A non-numeric id throws NumberFormatException here, when the flow is built and before
        // any collection.
        val companyIdValue = companyId.toLong()
        val gameIdValue = gameId.toLong()
        return callbackFlow {
            client.issueWebViewTokens(gameIdValue, companyIdValue) { result ->
                trySend(result?.result)
                // The flow emits exactly one value, which may be null, and then completes.
                close()
            }
            // Keeps the producer open until the SDK callback calls close().
            awaitClose()
        }
    }

    companion object
}
