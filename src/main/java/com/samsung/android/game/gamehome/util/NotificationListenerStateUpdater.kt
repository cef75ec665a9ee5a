package com.samsung.android.game.gamehome.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NotificationListenerStateUpdater(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val targetGameSource: NotificationTargetGameSource,
    private val listenerComponent: ComponentName,
) {
    /**
     * Serialises the observer and one-shot requests so component state changes never interleave.
     */
    private val mutex = Mutex()

    fun start() {
        applicationScope.launch {
            targetGameSource.observeHasTargetGame()
                .catch {
                    Log.e("GameLauncher", "NotificationListener target game observing failed", it)
                }.collect { hasTargetGame ->
                    mutex.withLock {
                        updateNotificationListenerState(hasTargetGame)
                    }
                }
        }
    }

    fun requestUpdate() {
        applicationScope.launch {
            // The query runs inside the lock, so an observer update cannot slip in between reading
            // the value and applying it.
            mutex.withLock {
                runCatching {
                    targetGameSource.observeHasTargetGame().first()
                }.onSuccess { restartService ->
                    updateNotificationListenerState(restartService)
                }.onFailure {
                    Log.e("GameLauncher", "NotificationListener target game query failed", it)
                }
            }
        }
    }

    // Enables the listener component only while there is a target game.
    private fun updateNotificationListenerState(hasTargetGame: Boolean) {
        val newState = if (hasTargetGame) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // DONT_KILL_APP keeps the app process alive while the component state changes.
        context.packageManager.setComponentEnabledSetting(
            listenerComponent,
            newState,
            PackageManager.DONT_KILL_APP,
        )
    }
}
