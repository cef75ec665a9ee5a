/*
 * When the user blocks or unblocks the app, a channel group or a channel, this runs the GMP
 * consent update again in the background. goAsync keeps the broadcast alive while a coroutine on
 * the IO dispatcher runs the use case with an eight-second limit. A timeout or any thrown error is
 * only logged.
 */
package com.samsung.android.game.gamehome.gmp.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpConsentsUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Forest

@AndroidEntryPoint
class GmpNotificationChangeReceiver : GmpNotificationChangeReceiverBase() {
    @Inject
    internal lateinit var updateGmpConsentsUseCase: UpdateGmpConsentsUseCase

    override fun onReceive(context: Context, intent: Intent) {
        // The base injects the fields first.
        super.onReceive(context, intent)
        Forest.debug("action = ${intent.action}, $intent")

        when (intent.action) {
            NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED, NotificationManager.ACTION_NOTIFICATION_CHANNEL_GROUP_BLOCK_STATE_CHANGED, NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED -> {
                val pending = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // withTimeoutOrNull cancels the use case after 8000 ms and returns null in
                        // that case.
                        val finished = withTimeoutOrNull(8_000) {
                            updateGmpConsentsUseCase()
                        }
                        if (finished == null) {
                            Forest.error("UpdateGmpConsentsUseCase timed out")
                        }
                    } catch (e: Throwable) {
                        Forest.error(e)
                    } finally {
                        // Finishing in finally releases the broadcast after success, failure or
                        // timeout alike; without it the system keeps waiting on this receiver
                        // until its own broadcast limit.
                        pending.finish()
                    }
                }
            }
        }
    }
}
