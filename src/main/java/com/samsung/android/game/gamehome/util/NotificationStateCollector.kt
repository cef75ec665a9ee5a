/*
 * Passes each emitted Boolean to NotificationListenerStateUpdater.updateState while holding the
 * updater's mutex, so concurrent updates run one at a time.
 */
package com.samsung.android.game.gamehome.util

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class NotificationStateCollector(
    private val updater: NotificationListenerStateUpdater,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collectState(value)
    }

    suspend fun collectState(hasTargetGame: Boolean) {
        // withLock suspends rather than blocks while another coroutine holds the lock, and it
        // releases the lock even if updateState throws.
        updater.mutex.withLock {
            NotificationListenerStateUpdater.updateState(updater, hasTargetGame)
        }
    }
}
