/*
 * Shows one maintenance dialog whose message comes from the launching intent's EXTRA_MESSAGE, or
 * from a default string resource when that extra is missing or blank. When a new intent reaches
 * the running instance and the dialog is still up, the visible dialog gets the new text rather
 * than a second dialog being opened. Closing the dialog, by button or cancel, finishes the
 * activity. onDestroy removes that listener first, so teardown does not call finish again.
 */
package com.samsung.android.stella.sdk.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import com.samsung.android.stella.sdk.R
import com.samsung.android.stella.sdk.SdkLog

internal class StellaMaintenanceNoticeActivity : Activity() {
    /**
     * Holds the last dialog created; after onDestroy it is null.
     */
    private var dialog: AlertDialog? = null

    /**
     * A missing extra and a whitespace-only one such as "   " both fall back to the default; the
     * presenter sends "" when its cleaned message is empty, and that also lands here.
     */
    private fun noticeMessage(intent: Intent): String =
        intent.getStringExtra(EXTRA_MESSAGE)
            ?.takeIf { it.isNotBlank() }
            ?: getString(R.string.stella_sdk_maintenance_default_message)

    private fun showNotice(message: String) {
        // A dialog that was already dismissed is not reused, so the code below builds a fresh one.
        val existingDialog = dialog?.takeIf { it.isShowing }
        if (existingDialog != null) {
            existingDialog.setMessage(message)
            return
        }

        val nextDialog = AlertDialog.Builder(this)
            .setTitle(R.string.stella_sdk_maintenance_title)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(R.string.stella_sdk_maintenance_confirm) { dialog, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener {
                // Skips finish when the activity is already going away, such as during back
                // navigation or teardown.
                if (!isFinishing) {
                    finish()
                }
            }
            .create()
        SdkLog.i(TAG, "Showing maintenance notice (${message.length} chars)")
        nextDialog.show()
        // The field is set only after show returns, so a failed show leaves the previous
        // reference.
        dialog = nextDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showNotice(noticeMessage(intent))
    }

    override fun onDestroy() {
        // Detaching the listener stops dismiss from calling finish on an activity that is already
        // being destroyed.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later calls to getIntent return the latest message.
        setIntent(intent)
        showNotice(noticeMessage(intent))
    }

    companion object {
        const val EXTRA_MESSAGE = "com.samsung.android.stella.sdk.maintenance.MESSAGE"
        private const val TAG = "StellaMaintenanceNotice"
    }
}
