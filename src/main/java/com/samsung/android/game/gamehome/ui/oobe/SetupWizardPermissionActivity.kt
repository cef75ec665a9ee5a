/*
 * Shows a single permission-information dialog and finishes the activity when the dialog is
 * confirmed or cancelled, because the activity has no layout of its own. The message lists no
 * required permissions, and it lists storage, camera and contacts as optional. Their labels come
 * from PermissionUtil, and their descriptions come from string resources.
 */
package com.samsung.android.game.gamehome.ui.oobe

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.PermissionUtil

class SetupWizardPermissionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val storage = getString(PermissionUtil.getStoragePermissionLabelRes(this))
        val storageDescription = getString(R.string.permissions_permissions_storage_description)
        val camera = getString(PermissionUtil.getCameraPermissionLabelRes(this))
        val cameraDescription = getString(R.string.permissions_permissions_camera_description)
        val contacts = getString(PermissionUtil.getContactsPermissionLabelRes(this))
        val contactsDescription = getString(R.string.permissions_permissions_contacts_description)

        // trimIndent strips the shared leading indentation and the first and last blank lines of
        // the raw string, so the bullet lines start at the left edge.
        val messageDialog = """
            ${getString(R.string.permissions_popup_description)}

            ${getString(R.string.permissions_popup_required_permissions)}
            • ${getString(R.string.permissions_none)}

            ${getString(R.string.permissions_popup_optional_permissions)}
            • $storage : $storageDescription
            • $camera : $cameraDescription
            • $contacts : $contactsDescription
            """.trimIndent()

        // The dialog is declared before it is built so that the button and cancel lambdas can
        // reference it. Those lambdas run only after the assignment below.
        var dialog: AlertDialog? = null
        val activity = this@SetupWizardPermissionActivity
        dialog = AlertDialog.Builder(this)
            .setTitle(R.string.permissions_popup_title)
            .setMessage(messageDialog)
            .setPositiveButton(R.string.permissions_popup_ok) { _, _ ->
                dialog?.dismiss()
                // The activity is finished with the dialog, so the user returns to the previous
                // screen.
                activity.finish()
            }
            .setOnCancelListener {
                // Cancelling by back press or by an outside touch also finishes the activity, so
                // every way of closing the dialog ends it.
                dialog?.dismiss()
                activity.finish()
            }
            .setCancelable(true)
            .create()
        dialog?.apply {
            // Touching outside cancels the dialog, which triggers the cancel listener above.
            setCanceledOnTouchOutside(true)
            show()
        }
    }
}
