package com.samsung.android.game.gamehome.gmp.receiver

import android.content.Context
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitGmpUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmpUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.SendGmpEventUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Forest
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository as GmpProvider
import app.push.GmpClickEvent
import app.push.GmpDeleteEvent

/**
 * Helper class for handling SMP and GMP-related events.
 *
 * Provides utility functions to send click events for different SDKs (SMP/GMP)
 * if GMP is enabled, and to handle specific broadcast actions.
 */
class SmpEventReceiverHelper @Inject constructor(
    private val gmpRewardUseCase: UpdateGmpNotificationsUseCase,
    private val gmpNotificationUseCase: SendGmpEventUseCase,
    private val initSmpUseCase: InitSmpUseCase,
    private val initGmpUseCase: InitGmpUseCase,
    private val gmpProvider: GmpProvider
) {
    // Runs after the app package has been replaced: the SDKs register again (an update drops
    // their registration), when GMP is on.
    suspend fun handlePackageReplaced(context: Context) {
        if (!gmpProvider.isGmpEnabled()) return
        try {
            initSmpUseCase()
            initGmpUseCase(false)
        } catch (e: Throwable) {
            Forest.error(e)
        }
    }

    // Runs after a GMP notification has been dismissed: the stored notification is marked so.
    suspend fun handleDelete(event: GmpDeleteEvent) {
        gmpRewardUseCase.dismiss(event.notificationId)
    }

    // Runs after a GMP notification has been clicked.
    suspend fun handleClick(event: GmpClickEvent) {
        // Wraps the single id in a list for the shared sender.
        sendGmpClickEvent(arrayListOf(event.notificationId))
    }

    /**
     * Does nothing when there are no ids or GMP is disabled.
     */
    private suspend fun sendGmpClickEvent(notificationIds: ArrayList<String>) {
        if (notificationIds.isEmpty()) return
        if (!gmpProvider.isGmpEnabled()) return

        // An initialization failure is only logged, and click events are still sent afterwards.
        try {
            initSmpUseCase()
            initGmpUseCase(false)
        } catch (e: Throwable) {
            Forest.error(e)
        }

        // Events are sent one at a time, in list order.
        notificationIds.forEach { notificationId ->
            gmpNotificationUseCase.sendClickSmpEvent(notificationId)
        }
    }

    companion object {
        /**
         * Runs a suspending operation asynchronously on the IO dispatcher.
         *
         * Since [BroadcastReceiver.onReceive] does not support suspending functions,
         * this method keeps the broadcast alive using [BroadcastReceiver.goAsync].
         * It ensures that the receiver is properly finished once the coroutine completes.
         *
         * @param callback The suspending operation to execute.
         * @param receiver The BroadcastReceiver invoking this asynchronous operation.
         */
        fun runAsync(callback: suspend () -> Unit, receiver: SmpEventReceiver) {
            // goAsync must be called while onReceive is still running. finish() sits in finally so
            // the broadcast is released even when the callback throws.
            val pendingResult = receiver.goAsync()
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    callback()
                } finally {
                    pendingResult.finish()
                }
            }
        }
    }
}
