/*
 * Shows an alert for a package that can't be used. The WebView package gets its own title and
 * message, and any other package is titled with its app label and shown a generic message. The
 * positive button opens that package's app details screen in system settings, and cancel only
 * closes the dialog.
 */
package com.samsung.android.game.gamehome.app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.SettingsIntents

object AppUnavailableDialog {
    fun showAppUnavailableDialog(
        context: Context,
        packageName: String,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        // The WebView package name is matched exactly, so any other WebView provider falls through
        // to the label-based title.
        val title = when (packageName) {
            "com.google.android.webview" -> context.getString(R.string.enable_webview_title)
            else -> PackageUtils.getApplicationLabel(context, packageName)
        }

        val message = when (packageName) {
            "com.google.android.webview" -> R.string.enable_webview_message
            else -> R.string.app_not_available
        }

        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.settings_go_to_settings) { dialog, _ ->
                openAppSettings(context, packageName)
            }
            setNegativeButton(R.string.button_cancel, null)
            // The dismiss listener is attached only when a listener was passed in. It then runs on
            // any dismissal, whichever button is pressed.
            listener?.let(::setOnDismissListener)
            show()
        }
    }

    private fun openAppSettings(context: Context, packageName: String) {
        SettingsIntents.openAppDetailsSettings(context, packageName)
    }
}
