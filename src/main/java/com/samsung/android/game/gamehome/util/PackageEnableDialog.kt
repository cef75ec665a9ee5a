/*
 * Shows an alert saying a package is not available, with a button that opens that package's app
 * info screen and a cancel button. WebView and YouTube get their own title and message strings.
 * Any other package uses its label from PackageUtil as the title and a generic message. The
 * dismiss listener is attached only when one is given.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.PackageUtil

object PackageEnableDialog {
    fun show(context: Context, packageName: String, onDismissListener: DialogInterface.OnDismissListener? = null) {
        val title = when (packageName) {
            "com.google.android.webview" -> context.getString(R.string.enable_webview_title)
            "com.google.android.youtube" -> context.getString(R.string.enable_youtube_title)
            else -> PackageUtil.getLabelFromApplicationInfo(context, packageName)
        }

        val message = when (packageName) {
            "com.google.android.webview" -> R.string.enable_webview_message
            "com.google.android.youtube"  -> R.string.enable_youtube_message
            else -> R.string.app_not_available
        }

        val builder = AlertDialog.Builder(context)
        builder.apply {
            setTitle(title)
            setMessage(message)
            // The lambda captures context and packageName, so the button opens app info for the
            // same package the dialog names.
            setPositiveButton(R.string.settings_go_to_settings) { _, _ ->
                IntentUtil.openAppInfo(context, packageName)
            }
            // A null listener makes cancel just close the dialog.
            setNegativeButton(R.string.button_cancel, null)
        }
        onDismissListener?.let {
            builder.setOnDismissListener(it)
        }
        builder.show()
    }
}
