/*
 * Logs every incoming broadcast and, for the push-data action, also logs the push type, timestamp
 * and payload extras without acting on them.
 */
package com.samsung.android.game.gamehome.secret.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.Forest

class StellaAccountStatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Forest.info("receive $intent")
        when (intent.action) {
            "com.samsung.android.stella.broadcast.PUSH_DATA" -> {
                // A missing timestamp extra reads as 0, and missing type or data extras come back
                // as null.
                val timestamp = intent.getLongExtra("extra_timestamp", 0)
                val pushType = intent.getStringExtra("extra_push_type")
                val pushData = intent.getStringExtra("extra_push_data")
                Forest.info("[Stella] Push data received - type: $pushType, time: $timestamp")
                Forest.info("[Stella] Push data content: $pushData")
            }
        }
    }
}
