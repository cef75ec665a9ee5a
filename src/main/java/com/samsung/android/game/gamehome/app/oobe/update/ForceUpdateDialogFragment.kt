package com.samsung.android.game.gamehome.app.oobe.update

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.MainLogger
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events.GH8MainEvents
import javax.inject.Inject
import app.flow.switching.SettingsRepositoryOps

/**
 * Dialog fragment that forces users to update the app.
 * It provides options to either close the app or update it.
 */
@AndroidEntryPoint
class ForceUpdateDialogFragment : Hilt_ForceUpdateDialogFragment() {
    @Inject
    internal lateinit var settingRepository: SettingsRepositoryOps

    /**
     * Main logger for analytics events
     */
    @Inject
    internal lateinit var mainLogger: MainLogger

    /**
     * Creates and configures the force update dialog with buttons for closing the app
     * or updating it.
     *
     * @param savedInstanceState The saved instance state bundle, or null if not available
     * @return A configured AlertDialog instance
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentText = String.format(
            getString(R.string.main_force_update_description), getString(
                R.string.game_launcher_header
            )
        )
        val dialog = AlertDialog.Builder(context)
            .setMessage(contentText)
            .setNegativeButton(R.string.button_close_apps) { _, _ ->
                requireActivity().finish()
            }
            .setPositiveButton(R.string.settings_update_button) { _, _ ->
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    ("samsungapps://ProductDetail/" + requireContext().packageName).toUri()
                )
                // Opens the store page for this package through the samsungapps URI scheme. The
                // close button finishes the activity instead.
                startActivity(intent)
            }
            .create()
        // Logged on every dialog creation, so it repeats if the dialog is rebuilt, for example
        // after a configuration change.
        mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.criticalUpdateShown)
        return dialog
    }

    /**
     * Configures the dialog to prevent cancellation by touch outside or the back key.
     *
     * @param inflater The layout inflater that can be used to inflate views in the fragment
     * @param container Parent view that the fragment's UI should be attached to
     * @param savedInstanceState Saved state bundle, or null if fragment is being created fresh
     * @return Root view of the inflated layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment creates its dialog before onCreateView, so getDialog is already set here.
        // It is null when the fragment is not shown as a dialog, and then nothing is configured.
        val dialog = getDialog()
        if (dialog != null) {
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back finishes the activity instead of just hiding the dialog; returning true
                    // consumes the key.
                    activity?.finish()
                    true
                } else {
                    false
                }
            }
            dialog.setCanceledOnTouchOutside(false)
            // With outside touches and cancel both blocked, the only exits are the two buttons and
            // back.
            dialog.setCancelable(false)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
