package com.samsung.android.game.gamehome.secret.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.secret.repository.StellaGameProfileAddAvailabilityRepository
import com.samsung.android.game.gamehome.utility.stella.StellaEnvironment
import com.samsung.android.stella.sdk.model.StellaServerEnvironment
import com.samsung.android.stella.sdk.model.server.StellaAccountSessionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Forest
import stella.agent.StellaAgentState

/**
 * Monitors Stella account and onboarding state.
 */
class StellaAccountMonitor(
    context: Context,
    private val availabilityRepository: StellaGameProfileAddAvailabilityRepository,
    private val sdkHolder: Lazy<StellaSdkHolder>,
    private val stellaEnabled: Lazy<Boolean>,
    private val scope: CoroutineScope,
) {
    private val appContext = context.applicationContext

    /**
     * onReceive returns at once. The work runs in scope and outlives the broadcast.
     */
    val sessionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scope.launch {
                clearProfileCache()
            }
        }
    }

    val packageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scope.launch {
                clearProfileCache()
            }
        }
    }

    fun requestRefresh() {
        scope.launch {
            refresh()
        }
    }

    suspend fun syncSessionStatus(): Unit = withContext(Dispatchers.IO) {
        try {
            // A missing agent throws NameNotFoundException. Any other failure here is also
            // reported as disconnected.
            appContext.packageManager.getPackageInfo("com.samsung.android.stella.agent", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Forest.info("[Stella] Stella Agent not installed (com.samsung.android.stella.agent)")
            updateStatus(false)
            return@withContext
        } catch (e: Exception) {
            Forest.error("[Stella] Failed to check agent installation", e)
            updateStatus(false)
            return@withContext
        }

        // A timeout yields null, so "== true" treats both a timeout and a false answer as
        // disconnected.
        val sdkConnected = withTimeoutOrNull(STELLA_REQUEST_TIMEOUT_MS) {
            sdkHolder.value.isConnected()
        }

        updateStatus(sdkConnected == true)
    }

    suspend fun getState(): StellaAgentState = withContext(Dispatchers.IO) {
        // This reads the current session status before any SDK round trip. A null status or
        // disabled Stella returns an empty state with no further calls.
        val status = updateStatus(false)
        if (!stellaEnabled.value || status == null) {
            return@withContext StellaAgentState(null, null)
        }
        if (status.isOnboardingCompleted) {
            return@withContext StellaAgentState(null, true)
        }

        // A null environment means the SDK did not answer in time.
        val environment = withTimeoutOrNull(STELLA_REQUEST_TIMEOUT_MS) {
            when (sdkHolder.value.getServerEnvironment()) {
                StellaServerEnvironment.TEST -> StellaEnvironment.TEST
                StellaServerEnvironment.SANDBOX -> StellaEnvironment.SANDBOX
                StellaServerEnvironment.PROD -> StellaEnvironment.PROD
                else -> null
            }
        }

        // The connected flag is whether the environment answered within the timeout.
        val connectedStatus = updateStatus(environment != null)
        // Null means the status is unknown, either because no session status came back or because
        // the environment request timed out.
        val onboardingCompleted = when {
            connectedStatus == null -> null
            connectedStatus.isOnboardingCompleted -> true
            environment != null -> false
            else -> null
        }
        StellaAgentState(environment, onboardingCompleted)
    }

    private suspend fun refresh() {
        val sdkConnected = withTimeoutOrNull(STELLA_REQUEST_TIMEOUT_MS) {
            sdkHolder.value.isConnected()
        }
        if (sdkConnected == true) {
            // coroutineScope waits for both the launched availability refresh and the profile
            // refresh, so refresh() returns only after both finish.
            coroutineScope {
                launch {
                    availabilityRepository.refreshAvailability()
                }
                refreshProfiles()
            }
        }
    }

    fun updateStatus(connected: Boolean): StellaAccountSessionStatus? =
        sdkHolder.value.getSessionStatus(connected)

    private suspend fun refreshProfiles() {
        syncSessionStatus()
    }

    /**
     * The status is synced before refresh(), which then re-checks the connection itself.
     */
    suspend fun clearProfileCache() {
        syncSessionStatus()
        refresh()
    }

    private companion object {
        /**
         * This is shared by every SDK request: 5,000 ms, or 5 seconds.
         */
        private const val STELLA_REQUEST_TIMEOUT_MS = 5_000L
    }
}
