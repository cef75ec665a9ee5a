/*
 * Tracks whether the Stella agent app is installed, whether its service is connected, whether
 * onboarding is done and whether the account is linked, and exposes each through
 * AgentStateProvider as a read-only StateFlow. Construction registers two broadcast receivers and
 * one content observer on two agent URIs, then starts a first refresh. refresh checks installation
 * and tries an SDK connect with a time limit. updateStatus then rewrites the flows from the
 * provider's session status, and refresh ends by reloading, emptying or invalidating the cached
 * profile list in the settings store.
 */
package com.samsung.android.game.gamehome.secret.api

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.ContextCompat

import com.samsung.android.game.gamehome.secret.model.game.GameCharacterInfo
import com.samsung.android.game.gamehome.secret.repository.StellaGameProfileAddAvailabilityRepository
import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore
import com.samsung.android.stella.sdk.model.server.StellaAccountSessionStatus
import com.samsung.android.stella.sdk.provider.StellaProviderClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import stella.agent.AgentStateProvider
import stella.agent.StellaAgentState
import logging.AppLog

class StellaAccountMonitor(
    private val context: Context,
    private val settings: StellaSettingsCacheStore,
    private val gameProfileAddAvailabilityRepository: StellaGameProfileAddAvailabilityRepository,
) : AgentStateProvider {
    companion object {
        val profilesUri: Uri = Uri.parse("content://com.samsung.android.stella.agent.data/profiles")
        val accountStatusUri: Uri = Uri.parse("content://com.samsung.android.stella.agent.data/account/status")
    }

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later requestRefresh
     * calls can still launch.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Building StellaApi waits until the first connect or environment query, and every later
     * access reuses that same instance.
     */
    private val sdkHolder = lazy { StellaApi(context) }

    internal val serviceConnected = MutableStateFlow(false)
    override val isServiceConnected = serviceConnected.asStateFlow()

    internal val accountLinked = MutableStateFlow(false)
    override val isAccountLinked = accountLinked.asStateFlow()

    // Stays null until the agent reports a definite onboarding state
    internal val onboardingCompleted = MutableStateFlow<Boolean?>(null)
    override val isOnboardingCompleted = onboardingCompleted.asStateFlow()

    /**
     * Seeded by a package lookup at construction, then overwritten by updateStatus on every
     * refresh or sync.
     */
    private val agentInstalled = MutableStateFlow(
        try {
            context.packageManager.getPackageInfo("com.samsung.android.stella.agent", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            AppLog.info("[Stella] Stella Agent not installed (com.samsung.android.stella.agent)")
            false
        } catch (t: Exception) {
            AppLog.error("[Stella] Failed to check agent installation", t)
            false
        }
    )
    override val isAgentInstalled = agentInstalled.asStateFlow()

    /**
     * The same monitor is handed to both receivers; only the second argument differs (1 here, 0
     * for packageReceiver).
     */
    private val serviceReceiver = StellaEventReceiver(this, 1)

    // A change under either agent URI refreshes the state (not forced).
    private val profilesObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) = requestRefresh(false)
    }
    private val packageReceiver = StellaEventReceiver(this, 0)

    init {
        val receiverFlags = ContextCompat.RECEIVER_EXPORTED
        val intentFilter = IntentFilter().apply {
            addAction("com.samsung.android.stella.broadcast.SERVICE_CONNECTED")
            addAction("com.samsung.android.stella.broadcast.SERVICE_DISCONNECTED")
        }
        // Exported, but only senders holding the agent's ACCOUNT_STATUS permission can deliver
        // these two actions.
        ContextCompat.registerReceiver(
            context,
            serviceReceiver,
            intentFilter,
            "com.samsung.android.stella.agent.permission.ACCOUNT_STATUS",
            null,
            receiverFlags
        )

        // Each URI is registered in its own try, so a failure on one still leaves the other
        // observed; the true flag also reports changes on descendant paths.
        try {
            context.contentResolver.registerContentObserver(
                profilesUri,
                true,
                profilesObserver
            )
        } catch (t: Throwable) {
            AppLog.warn("[Stella] Failed to register profiles ContentObserver: $t")
        }

        try {
            context.contentResolver.registerContentObserver(
                accountStatusUri,
                true,
                profilesObserver
            )
        } catch (t: Throwable) {
            AppLog.warn("[Stella] Failed to register account/status ContentObserver: $t")
        }

        val packageFilters = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package added and removed intents carry a package: data URI, and without this scheme
            // the filter would not match them.
            addDataScheme("package")
        }
        ContextCompat.registerReceiver(context, packageReceiver, packageFilters, null, null, ContextCompat.RECEIVER_NOT_EXPORTED)

        AppLog.debug("[Stella] StellaAccountMonitor registered")
        // Not forced, so the availability repository is invalidated here only if updateStatus
        // finds the service disconnected.
        requestRefresh(false)
    }

    private suspend fun refresh() {
        val installed = try {
            context.packageManager.getPackageInfo("com.samsung.android.stella.agent", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            AppLog.info("[Stella] Stella Agent not installed (com.samsung.android.stella.agent)")
            false
        } catch (t: Exception) {
            AppLog.error("[Stella] Failed to check agent installation", t)
            false
        }

        // Skips connect when the agent is missing; withTimeoutOrNull gives null after 5000 ms, and
        // == true treats both null and false as not connected.
        val connected = installed && withTimeoutOrNull(5000L) {
            sdkHolder.value.connect()
        } == true

        val linked = updateStatus(connected)

        // Branches on the session's service flag that updateStatus just wrote, not on the local
        // connected value. A connected session reloads profiles. A disconnected session empties
        // the cache. A missing status (agent absent or query failed) only invalidates the cache.
        if (serviceConnected.value) {
            coroutineScope {
                refreshProfiles()
            }
        } else if (linked != null) {
            clearProfileCache()
        } else {
            settings.invalidateCachedProfileList()
        }
    }

    private suspend fun refreshProfiles() {
        // The SDK path takes the first basicProfiles emission. A failed connect or a thrown
        // exception drops through to the provider query below.
        if (sdkHolder.value.connect()) {
            val hostProfiles: List<GameCharacterInfo>? = runCatching {
                val host = sdkHolder.value
                host.observe { it.basicProfiles }
                    .map { host.toGameCharacterInfoList(it) }
                    .first()
            }
                .onFailure { AppLog.error("[Stella] getProfileInfoList failed: $it") }
                .getOrNull()

            if (hostProfiles != null) {
                AppLog.info("[Stella] refreshProfiles size=" + hostProfiles.size)
                settings.setCachedProfileList(hostProfiles)
                settings.setCachedTimeProfileList(System.currentTimeMillis())
                return
            }
        }

        // Fall back to the basic profiles exposed by the agent's provider
        val provider = StellaProviderClient
        val providerProfiles = runCatching { provider.queryAccountSessionStatus(context)?.basicProfiles }
            .onFailure { throwable ->
                AppLog.error("[Stella] queryAccountSessionStatus failed: $throwable")
            }
            .getOrNull()

        // A null or failed provider query returns without touching the cache or its timestamp.
        if (providerProfiles == null) {
            AppLog.warn("[Stella] queryAccountSessionStatus returned null (not installed / permission)")
            return
        }

        val converted = providerProfiles.map { profile ->
            profile.toGameCharacterInfoWithCatalog(context)
        }
        AppLog.info("[Stella] refreshProfiles (fallback) size=" + converted.size)
        settings.setCachedProfileList(converted)
        settings.setCachedTimeProfileList(System.currentTimeMillis())
    }

    suspend fun clearProfileCache() {
        // Stores an empty list with a fresh timestamp. The unknown-status branch of refresh calls
        // invalidateCachedProfileList instead.
        settings.setCachedProfileList(emptyList())
        settings.setCachedTimeProfileList(System.currentTimeMillis())
    }

    override suspend fun getState(): StellaAgentState {
        // Runs the blocking provider query on IO. With no session, both fields of the state are
        // null.
        return withContext(Dispatchers.IO) {
            val status = fetchAccountSession()
            // The environment is asked of the SDK only while the agent answers the session query.
            StellaAgentState(status?.let { sdkHolder.value.getServerEnvironment() }, status?.isOnboardingCompleted)
        }
    }

    /** The agent's account session; null when the agent is missing, refuses the query or fails. */
    private fun fetchAccountSession(): StellaAccountSessionStatus? {
        if (!agentInstalled.value) return null
        return try {
            StellaProviderClient.queryAccountSessionStatus(context)
        } catch (e: Exception) {
            AppLog.error("[Stella] Failed to check account status", e)
            null
        }
    }

    /**
     * Unlike the constructor and refresh, only NameNotFoundException is caught around the package
     * lookup here.
     */
    fun updateStatus(connected: Boolean): StellaAccountSessionStatus? {
        val installed = try {
            context.packageManager.getPackageInfo("com.samsung.android.stella.agent", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        agentInstalled.value = installed

        val status = fetchAccountSession()
        // Example: if the session exists with onboarding not complete, connected=true yields false
        // but connected=false yields null. So syncSessionStatus can only report true or null.
        val completed = if (status != null) {
            if (status.isOnboardingCompleted) true else if (connected) false else null
        } else {
            null
        }
        onboardingCompleted.value = completed

        // Taken from the provider's session status, not from the SDK connect result that refresh
        // computed.
        val connectedState = status?.isServiceConnected == true
        serviceConnected.value = connectedState

        // Linked when the session is connected and onboarding is done.
        val linkedState = status != null &&
            status.isServiceConnected && status.isOnboardingCompleted
        accountLinked.value = linkedState

        // Reads back the value set above, so each disconnected update invalidates the availability
        // repository.
        if (!serviceConnected.value) {
            gameProfileAddAvailabilityRepository.invalidate()
        }

        return status
    }

    /**
     * force adds only the up-front invalidation. Calls are not coalesced: each one launches its
     * own refresh, and these may overlap.
     */
    fun requestRefresh(force: Boolean) {
        if (force) {
            gameProfileAddAvailabilityRepository.invalidate()
        }
        scope.launch {
            refresh()
        }
    }

    suspend fun syncSessionStatus() {
        withContext(Dispatchers.IO) {
            // Passes false, so no SDK connect is attempted and no profile cache is touched, only
            // the state flows.
            updateStatus(false)
        }
    }
}
