/*
 * Contract for handlers that act on a received intent for one package name.
 */
package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent

interface GosIntentHandler {
    fun onReceive(context: Context, packageName: String, intent: Intent)
}
