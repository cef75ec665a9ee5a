/*
 * Shows a dialog that cannot be cancelled, about the usage-data permission, and picks its form
 * from the navigation argument type: 0 builds the keep dialog and any other value builds the
 * enable dialog. Each form logs a shown event through logBigData, and its buttons log more events
 * and mark the view model's first-time or second-time check. A button handler that sets
 * reportOnDestroy makes onDestroy publish the startpopupstepfinished fragment result with step 7,
 * which tells a listener that this popup step has ended.
 */
package com.samsung.android.game.gamehome.app.oobe.usagedata

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import androidx.appcompat.app.AlertDialog
import app.util8.TestUtils

import app.analytics.events.EventItem

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject


import usagedata.ProcessKillOnBackKeyListener
import usagedata.UsageDataPermissionDialogFragmentArgs


@AndroidEntryPoint
class UsageDataPermissionDialogFragment : HiltUsageDataPermissionDialogFragment() {

    val viewModel: UsageDataPermissionDialogFragmentViewModel by viewModels()
    val args: UsageDataPermissionDialogFragmentArgs by navArgs()

    @Inject
    lateinit var bigData: BigData

    /**
     * This flag is set only by the button handlers in this class and is read once in onDestroy.
     */
    var reportOnDestroy = false

    /**
     * Sends one analytics event that carries the status and page strings as its two parameters.
     */
    fun logBigData(event: EventItem, status: String, page: String) {
        val builder = bigData.newEventBuilder(event)
        builder.putParam(status, "Status")
        builder.putParam(page, "Page")
        builder.send()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setCancelable(false)

        // Type 1 and every other non-zero value give the same enable dialog.
        return when (args.type) {
            0 -> {
                val page = "Main"
                logBigData(UsageDataPermissionEvents.popupShown, "ON", page)
                val builder = AlertDialog.Builder(requireContext())
                    .setOnKeyListener(ProcessKillOnBackKeyListener())
                    .setTitle(R.string.keep_usagedata_permission_title)
                    .setMessage(R.string.keep_usagedata_permission_message)
                val buttonsBuilder = builder
                    .setPositiveButton(R.string.keep_usagedata_permission_positive_button, UsageDataAcceptClickListener(this))
                    .setNegativeButton(R.string.button_settings) { _, _ ->
                        // The usage access settings open only while attached; the rest runs anyway.
                        activity?.let { TestUtils.openUsageAccessSettings(it) }
                        logBigData(UsageDataPermissionEvents.permissionSetting, "ON", page)
                        viewModel.doneFirstTimeCheckMbaUsagePermission()
                        reportOnDestroy = true
                    }
                // Any dismissal of the keep dialog settles its first-time check.
                buttonsBuilder.setOnDismissListener { viewModel.doneFirstTimeCheckMbaUsagePermission() }
                buttonsBuilder.create()
            }
            1 -> createDisableDialog()
            else -> {
                createDisableDialog()
            }
        }
    }

    fun createDisableDialog(): AlertDialog {
        // The page label is Main when fromMain is true and PlayHistory otherwise. The same label
        // goes into every event this dialog logs.
        val page = if (args.fromMain) "Main" else "PlayHistory"
        logBigData(UsageDataPermissionEvents.popupShown, "OFF", page)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.enable_usagedata_permission_title)
            .setMessage(R.string.enable_usagedata_permission_message)
        // Settings opens the usage access settings (while attached); cancel only answers. The
        // enable dialog's check is settled in onDismiss.
        val buttonsBuilder = builder
            .setPositiveButton(R.string.button_settings) { _, _ ->
                activity?.let { TestUtils.openUsageAccessSettings(it) }
                logBigData(UsageDataPermissionEvents.permissionSetting, "OFF", page)
                reportOnDestroy = true
            }
            .setNegativeButton(R.string.button_cancel) { _, _ ->
                logBigData(UsageDataPermissionEvents.permissionCancel, "OFF", page)
                reportOnDestroy = true
            }
        return buttonsBuilder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The result is sent only after the fragment is destroyed, so a listener sees the step as
        // finished once the dialog is gone. If no handler set the flag, nothing is sent.
        if (reportOnDestroy) {
            setFragmentResult("startpopupstepfinished", bundleOf("step" to 7))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only the enable dialog settles its second-time check here. The keep dialog settles its
        // first-time check in its own dismiss listener.
        if (args.type != 0) {
            viewModel.doneSecondTimeCheckNoPermissionDataUsage()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so its dim can be set here. 0.2 gives a light dim, on a
        // scale where 0 is none and 1 is full.
        dialog?.window?.setDimAmount(0.2f)
    }
}
