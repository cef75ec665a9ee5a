package com.samsung.android.game.gamehome.app.oobe.permission

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.MainLogger
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events.GH8MainEvents
import javax.inject.Inject

/**
 * Dialog fragment for displaying an overlay permission request
 * 
 * This dialog is shown to users to request the permission to display
 * app overlays.
 */
@AndroidEntryPoint
class OverlayPermissionDialogFragment : Hilt_OverlayPermissionDialogFragment() {
    /**
     * Tracks if permission was granted
     */
    private var overlayGranted: Boolean = false
    
    /**
     * Main logger for analytics events
     */
    @Inject
    internal lateinit var mainLogger: MainLogger

    /**
     * Sets up the dialog when it's created
     * 
     * @param savedInstanceState Saved instance state bundle
     * @return The configured dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(
                String.format(
                    getString(R.string.main_popup_overlay_permission),
                    getString(R.string.game_launcher_header),
                    getString(R.string.main_popup_overlay_permission_apps_that_can_appear_on_top),
                    getString(R.string.game_launcher_header)
                )
            )
            .setPositiveButton(R.string.settings_go_to_settings, null)  // Set click listener in onResume()
            .setNegativeButton(R.string.button_dismiss) { _, _ ->
                activity?.finish()
            }
            .create()
    }

    /**
     * Handles dialog dismissal
     * 
     * @param dialog The dialog being canceled
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.overlayPopupCancel)
        // Cancelling ends the whole activity, the same as the dismiss button, and no step result
        // is sent.
        activity?.finish()
    }

    /**
     * Checks overlay permission status when fragment receives focus
     */
    override fun onResume() {
        super.onResume()

        // onResume runs again when the user comes back from the system settings screen, so the
        // grant is detected here instead of through a result callback.
        if (Settings.canDrawOverlays(context)) {
            dismiss()
            // Only records the grant; the step result is sent later, from onDestroy, after dismiss
            // has torn the fragment down.
            overlayGranted = true
        }

        // To handle positive button click
        val dialog: Dialog? = getDialog()
        if (dialog is AlertDialog) {
            // Replacing the button's own click handler keeps the dialog open while settings is
            // visited, so the check above can run on return. getButton is null until the dialog is
            // shown, which has happened by onResume.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    ("package:" + requireContext().packageName).toUri()
                )
                startActivity(intent)
            }
        }
    }
    
    /**
     * Sends step result when fragment is destroyed after the permission was granted
     */
    override fun onDestroy() {
        super.onDestroy()
        // Sent only when the permission was seen as granted.
        if (overlayGranted) setFragmentResult("startpopupstepfinished", bundleOf("step" to 9))
    }
}
