/*
 * Logs the reason, shows it to the user as a long toast and then finishes the activity, so the
 * message is both recorded and shown before the screen closes.
 */
package com.samsung.android.game.gamehome.app.extension

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.ToastHelper

internal fun AppCompatActivity.finishWithMessage(message: String) {
    AppLogger.log("Activity finish due to $message")
    ToastHelper.showTextToast(this, message, Toast.LENGTH_LONG)

    finish()
}
