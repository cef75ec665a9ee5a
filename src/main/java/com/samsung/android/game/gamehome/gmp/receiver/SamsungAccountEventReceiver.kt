package com.samsung.android.game.gamehome.gmp.receiver

import com.samsung.android.game.gamehome.gmp.receiver.SamsungAccountEventReceiverHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.Forest

/**
 * Listens to Samsung Account events and lets the helper clear its data
 * when the user signs out.
 */
@AndroidEntryPoint
class SamsungAccountEventReceiver : SamsungAccountEventReceiverBase() {

    @Inject
    internal lateinit var samsungAccountEventReceiverHelper: SamsungAccountEventReceiverHelper

    /**
     * Only this action is acted on; any other action is logged and ignored.
     */
    private val signOutAction = "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED"

    override fun onReceive(context: Context, intent: Intent) {
        // The base injects the fields first.
        super.onReceive(context, intent)
        Forest.debug(intent.action.toString())

        if (intent.action == signOutAction) {
            // Runs on the receiver thread, so clear() blocks onReceive until it returns.
            samsungAccountEventReceiverHelper.clear()
        }
    }
}
