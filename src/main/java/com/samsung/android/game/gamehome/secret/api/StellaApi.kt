/*
 * Wraps a callback-based SDK client in suspending calls and cold flows. The three fetch methods
 * share one pattern. Each checks the disconnected flag, waits for a connection with awaitReady,
 * then suspends. While suspended, it parks a finisher in pendingFinishers that empties its
 * callback holder and resumes the caller with an empty or null default. The SDK callback,
 * cancellation, a throwing SDK call or disconnect() may run that finisher, and isActive checks let
 * only the first resume take effect. After disconnect() every request returns its default without
 * touching the SDK.
 */
package com.samsung.android.game.gamehome.secret.api

import android.content.Context
import com.samsung.android.stella.sdk.StellaJsonParser
import com.samsung.android.stella.sdk.StellaSdkClient
import com.samsung.android.stella.sdk.model.StellaGameProfileAddAvailability
import com.samsung.android.stella.sdk.model.StellaLastActivity
import com.samsung.android.stella.sdk.model.StellaServerEnvironment
import com.samsung.android.stella.sdk.model.server.StellaAccountSessionStatus
import com.samsung.android.stella.sdk.model.server.StellaMyGameProfile
import com.samsung.android.stella.sdk.model.server.StellaWebviewTokens
import com.samsung.android.stella.sdk.provider.StellaProviderClient
import com.samsung.android.game.gamehome.secret.model.game.GameCharacterInfo
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.stella.model.StellaGameProfileInfoName
import stella.client.ProfileInfoMapper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.logging.Forest
import kotlin.coroutines.resume

class StellaApi(context: Context) {
    /**
     * Set only by disconnect() and never reset, so once true every request short-circuits to its
     * default.
     */
    private var disconnected = false
    val appContext: Context = context.applicationContext
    private val client: StellaSdkClient = StellaSdkClient(appContext)

    /**
     * One finisher per suspended request not yet completed; each finisher removes itself, and
     * disconnect() runs whatever remains.
     */
    val pendingFinishers = ArrayList<() -> Unit>()

    /**
     * Yields an empty list when disconnected, unreachable, on SDK failure, unreadable JSON,
     * cancellation or disconnect.
     */
    suspend fun fetchLastActivities(gameId: Long): List<StellaLastActivity> {
        if (disconnected) return emptyList()
        if (!awaitReady()) return emptyList()
        return suspendCancellableCoroutine { cont ->
            // Emptied by finish() so a late SDK result is ignored
            val callbackHolder = arrayOfNulls<(Result<String>) -> Unit>(1)
            // Declared lateinit so the lambda can pass its own reference to remove().
            lateinit var finish: () -> Unit
            // Idempotent: a second run finds the holder already null, removes nothing and skips
            // resume because the continuation is no longer active. For example, a callback that
            // resumed with three activities calls finish in its finally block, which then does
            // nothing visible.
            finish = {
                callbackHolder[0] = null
                pendingFinishers.remove(finish)
                if (cont.isActive) cont.resume(emptyList())
            }
            callbackHolder[0] = { result: Result<String> ->
                try {
                    // getOrThrow rethrows the parser's failure inside mapCatching, so a parse
                    // error becomes a failed Result rather than an exception.
                    val resp = result.mapCatching { StellaJsonParser.parseLastActivity(it).getOrThrow() }
                    Forest.debug("[Stella] fetchLastActivities resumed; error=${resp.exceptionOrNull()}")
                    // Activities come back only on success. A failed request or an unreadable
                    // reply yields an empty list.
                    val list = if (resp.isSuccess) {
                        Forest.debug("[Stella] fetchLastActivities returned ${resp.getOrNull()?.size ?: 0} activities")
                        resp.getOrNull() ?: emptyList()
                    } else {
                        Forest.debug("[Stella] fetchLastActivities non-success: error=${resp.exceptionOrNull()}")
                        emptyList()
                    }
                    if (cont.isActive) cont.resume(list)
                } finally {
                    finish()
                }
            }
            // Added before the SDK call, so a callback that fires synchronously inside that call
            // still finds and removes this entry.
            pendingFinishers.add(finish)
            Forest.debug("[Stella] fetchLastActivities registered, pending=${pendingFinishers.size}")

            // Cancellation runs finish to unregister and empty the holder; resume is skipped
            // because the continuation is already cancelled.
            cont.invokeOnCancellation { finish() }

            // A throwing SDK call resumes the caller with the empty list instead of leaving it
            // suspended.
            try {
                client.fetchLastActivity(gameId) { result -> callbackHolder[0]?.invoke(result) }
            } catch (e: Exception) {
                finish()
            }
        }
    }

    suspend fun getCharacterActivities(
        gameId: Long,
        companyId: String,
        characterId: String
    ): List<StellaLastActivity>? = coroutineScope {
        // Returns null when disconnected or unreachable, distinct from the empty list that
        // fetchLastActivities yields for failures.
        if (disconnected || !awaitReady()) return@coroutineScope null
        // The character's own activities are the last activities the SDK reports for its game.
        fetchLastActivities(gameId)
    }

    /**
     * Same pattern as fetchLastActivities, but the SDK already delivers a typed result, so no
     * parsing step is needed; every failure path yields null.
     */
    suspend fun getGameProfileAddAvailability(): StellaGameProfileAddAvailability? {
        if (disconnected) return null
        if (!awaitReady()) return null
        return suspendCancellableCoroutine { cont ->
            // Emptied by finish() so a late SDK result is ignored
            val callbackHolder = arrayOfNulls<(Result<StellaGameProfileAddAvailability>) -> Unit>(1)
            lateinit var finish: () -> Unit
            finish = {
                callbackHolder[0] = null
                pendingFinishers.remove(finish)
                if (cont.isActive) cont.resume(null)
            }
            callbackHolder[0] = { result: Result<StellaGameProfileAddAvailability> ->
                try {
                    val resp = result
                    Forest.debug("[Stella] getGameProfileAddAvailability resumed; error=${resp.exceptionOrNull()}")
                    val availability = if (resp.isSuccess) {
                        resp.getOrNull()
                    } else {
                        Forest.debug("[Stella] getGameProfileAddAvailability non-success: error=${resp.exceptionOrNull()}")
                        null
                    }
                    if (cont.isActive) cont.resume(availability)
                } finally {
                    finish()
                }
            }
            pendingFinishers.add(finish)

            // Cancellation removes the finisher and empties the holder. Any later SDK result is then dropped.
            cont.invokeOnCancellation { finish() }

            try {
                client.canAddGameProfile { result -> callbackHolder[0]?.invoke(result) }
            } catch (e: Exception) {
                finish()
            }
        }
    }

    /**
     * Looks up the caller's profile by the basic profile's gameId and companyId; the reply is
     * parsed from JSON, and any failure, cancellation or disconnect yields null.
     */
    suspend fun fetchMyGameProfile(basicProfile: StellaGameProfileBasic): StellaMyGameProfile? {
        if (disconnected) return null
        if (!awaitReady()) return null
        return suspendCancellableCoroutine { cont ->
            // Emptied by finish() so a late SDK result is ignored
            val callbackHolder = arrayOfNulls<(Result<String>) -> Unit>(1)
            lateinit var finish: () -> Unit
            finish = {
                callbackHolder[0] = null
                pendingFinishers.remove(finish)
                if (cont.isActive) cont.resume(null)
            }
            callbackHolder[0] = { result: Result<String> ->
                try {
                    val resp = result.mapCatching { StellaJsonParser.parseMyGameProfile(it).getOrThrow() }
                    Forest.debug("[Stella] fetchMyGameProfile resumed; gameId=${basicProfile.gameId}, error=${resp.exceptionOrNull()}")
                    val profile = if (resp.isSuccess) {
                        Forest.debug("[Stella] fetchMyGameProfile returned profile")
                        resp.getOrNull()
                    } else {
                        Forest.debug("[Stella] fetchMyGameProfile non-success: error=${resp.exceptionOrNull()}")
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
     * Suspends until the client reports whether it is connected (at once when it already is). A
     * cancelled caller is not resumed.
     */
    private suspend fun awaitReady(): Boolean {
        if (client.isConnected()) return true
        return suspendCancellableCoroutine { cont ->
            client.connect { ready -> if (cont.isActive) cont.resume(ready) }
        }
    }

    /** Connects to the agent's service: true once connected, false when it cannot be reached. */
    suspend fun connect(): Boolean = !disconnected && awaitReady()

    /** The agent's account session (null when the agent is missing or refuses the query), read through [select] once. */
    fun <T> observe(select: (StellaAccountSessionStatus) -> T): Flow<T> = flow {
        // The flow completes without emitting when the provider query returns null.
        StellaProviderClient.queryAccountSessionStatus(appContext)?.let { emit(select(it)) }
    }

    /** The linked profiles with their games' names, read from the account session once. */
    @Suppress("UNCHECKED_CAST")
    fun fetchProfiles(): Flow<List<StellaGameProfileInfoName>> =
        flow { observe { it.basicProfiles }.collect(ProfileInfoMapper(this, this@StellaApi, 1)) }
            .map { it as List<StellaGameProfileInfoName> }

    /** The linked profiles as character infos, each filled from the game catalog. */
    suspend fun toGameCharacterInfoList(profiles: List<StellaGameProfileBasic>): List<GameCharacterInfo> =
        profiles.map { it.toGameCharacterInfoWithCatalog(appContext) }

    /**
     * Sets the flag first, so requests started from here on return defaults instead of registering
     * new finishers.
     */
    fun disconnect() {
        disconnected = true
        // Run every outstanding finisher so in-flight requests complete
        Forest.debug("[Stella] disconnect() sweeping ${pendingFinishers.size} pending result(s)")
        // Iterates a copy because each finisher removes itself from pendingFinishers; iterating
        // the live list would throw ConcurrentModificationException. Each finisher resumes its
        // caller with the empty or null default.
        pendingFinishers.toList().forEach { it() }
        pendingFinishers.clear()
        // Exceptions from the client are logged and not rethrown, so disconnect() itself does not
        // throw from this call.
        try {
            client.disconnect()
        } catch (e: Exception) {
            Forest.error("[Stella] Error while disconnecting $e")
        }
    }

    suspend fun getServerEnvironment(): StellaServerEnvironment? {
        if (disconnected) return null
        if (!awaitReady()) return null
        // This request is not registered in pendingFinishers, so disconnect() does not resume it;
        // SDK failures become null through getOrNull.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->
                client.getServerEnvironment { result -> if (cont.isActive) cont.resume(result.getOrNull()) }
            }
        }
    }

    /**
     * Cold flow: each collection performs a new fetch and emits exactly one value, which may be
     * null.
     */
    fun getStellaGameCharacterInfo(profile: StellaGameProfileBasic) = flow {
        emit(fetchMyGameProfile(profile))
    }

    /**
     * gameId is a function evaluated on each collection, not when the flow is built, so every
     * collector fetches for the current id.
     */
    fun fetchStellaProfileList(gameId: () -> Long) = flow {
        emit(fetchLastActivities(gameId()))
    }

    fun issueWebViewTokens(companyId: String, gameId: String): Flow<StellaWebviewTokens?> {
        // Both ids are parsed eagerly, so a non-numeric string throws NumberFormatException here,
        // before any flow exists.
        val companyIdValue = companyId.toLong()
        val gameIdValue = gameId.toLong()
        return callbackFlow {
            // The SDK takes the game id before the company id. The callback sends parsed tokens,
            // or null on failure, then closes the channel. This ends collection after a single
            // item.
            client.issueWebviewTokens(gameIdValue, companyIdValue) { result ->
                trySend(result.mapCatching { StellaJsonParser.parseWebviewTokens(it).getOrThrow() }.getOrNull())
                close()
            }
            // Keeps the producer suspended until the callback closes the channel; without it
            // callbackFlow would fail with an IllegalStateException.
            awaitClose()
        }
    }

    companion object
}
