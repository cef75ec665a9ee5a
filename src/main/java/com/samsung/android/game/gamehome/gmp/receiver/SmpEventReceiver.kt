/*
 * Reacts to app updates and to dismissals and clicks of GMP notifications. After an update, the
 * helper registers the SDKs again. For the other actions, the receiver reads the
 * gmp_notification_id extra and turns it into a delete or click event; a click also needs a URL
 * extra. A click opens the URL first and then reports the click. Helper work goes through
 * runAsync, which holds the broadcast with goAsync until the coroutine ends.
 */
package com.samsung.android.game.gamehome.gmp.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.Forest
import app.push.GmpClickEvent
import app.push.GmpDeleteEvent
import com.samsung.android.game.gamehome.gmp.ui.IntentLauncher

@AndroidEntryPoint
class SmpEventReceiver : SmpEventReceiverBase() {

    @Inject
    internal lateinit var smpEventReceiverHelper: SmpEventReceiverHelper

    override fun onReceive(context: Context, intent: Intent) {
        // The base injects the fields first.
        super.onReceive(context, intent)
        Forest.debug("action = ${intent.action}, data = ${intent.data}. $intent")
        val helper = smpEventReceiverHelper

        val action = intent.action
        if (action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            // Returning here keeps the update broadcast from being parsed as a notification event,
            // so goAsync is taken only once.
            SmpEventReceiverHelper.runAsync({ helper.handlePackageReplaced(context) }, this)
            return
        }

        // A missing id, an unknown action or a click without a URL all give null, which reaches
        // the else branch and is only logged.
        val data = intent.getStringExtra("gmp_notification_id")?.let { notificationId ->
            Forest.debug(notificationId)
            when (intent.action) {
                "gmp_delete_notification" -> GmpDeleteEvent(notificationId)
                "gmp_click_notification" -> intent.getStringExtra("gmp_notification_url")
                    ?.let { GmpClickEvent(notificationId, it) }
                else -> null
            }
        }

        when (data) {
            is GmpDeleteEvent -> {
                SmpEventReceiverHelper.runAsync({ helper.handleDelete(data) }, this)
            }
            is GmpClickEvent -> {
                val success = IntentLauncher.startActivitySafely(
                    context,
                    Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_INCLUDE_STOPPED_PACKAGES),
                    false
                )
                SmpEventReceiverHelper.runAsync({ helper.handleClick(data) }, this)

                // The cancel uses the hash code of the id string, so it only removes a
                // notification posted under that same number.
                if (!success) { // Dismiss the notification when its link could not be opened
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                        data.notificationId.hashCode()
                    )
                }
            }
            else -> {
                Forest.debug("not processed event. action = ${intent.action}")
            }
        }
    }
}
