/*
 * Turns system and agent broadcasts into changes on the shared StellaAccountMonitor state. The
 * kind value is fixed at construction, so each registered instance handles only one family of
 * actions and ignores the rest. Connect and install events ask the monitor for a forced refresh.
 * Disconnect and removal events clear its flags directly and launch profile-cache clearing on the
 * monitor's own scope.
 */
package com.samsung.android.game.gamehome.secret.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import app.logging.Forest

class StellaEventReceiver(
    private val monitor: StellaAccountMonitor,
    private val kind: Int,
) : BroadcastReceiver() {

    override fun onReceive(ctx: Context, intent: Intent) {
        // Kind 0 watches the agent package; any other kind watches the agent's session broadcasts.
        when {
            kind != 0 -> {
                when (intent.action) {
                    "com.samsung.android.stella.broadcast.SERVICE_CONNECTED" -> {
                        Forest.info("[Stella] SERVICE_CONNECTED → refresh")
                        monitor.requestRefresh(force = true)
                    }

                    "com.samsung.android.stella.broadcast.SERVICE_DISCONNECTED" -> {
                        Forest.info("[Stella] SERVICE_DISCONNECTED")
                        monitor.serviceConnected.value = false
                        monitor.accountLinked.value = false
                        // onReceive cannot suspend, so the cache clear runs asynchronously and may
                        // finish after the flags are already false.
                        monitor.scope.launch { monitor.clearProfileCache() }
                    }
                }
            }

            else -> {
                // A null data URI yields false, so such broadcasts are dropped; for package URIs
                // the scheme-specific part is the package name.
                val stellaPackage = intent.data
                    ?.let { it.schemeSpecificPart == "com.samsung.android.stella.agent" }
                    ?: false

                if (!stellaPackage) {
                    return
                }

                when (intent.action) {
                    Intent.ACTION_PACKAGE_REMOVED -> {
                        // A replacing removal is an update, which Android follows with
                        // ACTION_PACKAGE_ADDED, so state is kept and the refresh comes from that
                        // broadcast.
                        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
                        Forest.info("[Stella] agent package removed")
                        // Unlike a session disconnect, removal also resets onboarding, since the
                        // agent must be set up again.
                        monitor.onboardingCompleted.value = false
                        monitor.serviceConnected.value = false
                        monitor.accountLinked.value = false
                        monitor.scope.launch { monitor.clearProfileCache() }
                    }

                    Intent.ACTION_PACKAGE_ADDED -> {
                        Forest.info("[Stella] agent package added → refresh")
                        monitor.requestRefresh(force = true)
                    }
                }
            }
        }
    }
}
