package com.samsung.android.game.gamehome.app.oobe.usagedata

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import alert.AlertBox
import alert.AlertBuilder

import app.analytics.events.EventItem
import analytics.Events

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.support.DialogClickListener

import usagedata.ProcessKillOnBackKeyListener
import usagedata.UsageDataClickListener
import usagedata.UsageDataDismissListener
import usagedata.UsageDataPermissionDialogFragmentArgs


@AndroidEntryPoint
class UsageDataPermissionDialogFragment : HiltUsageDataPermissionDialogFragment() {

    val viewModel: UsageDataPermissionDialogFragmentViewModel by viewModels()
    val args: UsageDataPermissionDialogFragmentArgs by navArgs()

    @Inject
    lateinit var bigData: BigData

    /**
     * Stays false unless set elsewhere. When true, destroying the fragment reports step result 7.
     */
    var reportOnDestroy = false

    /**
     * Sends one analytics event carrying the status and page values.
     */
    fun logBigData(event: EventItem, status: String, page: String) {
        val builder = bigData.newEventBuilder(event)
        builder.putParam(status, "Status")
        builder.putParam(page, "Page")
        builder.send()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // its buttons or listeners.
        setCancelable(false)

        // Type 0 shows the keep-permission dialog. Every other value, including 1, shows the
        // enable-permission dialog.
        return when (args.type) {
            0 -> {
                val page = "Main"
                logBigData(Events.USAGE_DATA_PERMISSION, "ON", page)
                val builder = AlertBuilder(requireContext())
                val keyListener = ProcessKillOnBackKeyListener()
                val params = builder.params
                params.onKeyListener = keyListener
                params.title = params.context.getText(R.string.keep_usagedata_permission_title)
                params.message = params.context.getText(R.string.keep_usagedata_permission_message)
                val buttonsBuilder = builder
                    .setPositiveButton(R.string.keep_usagedata_permission_positive_button, UsageDataAcceptClickListener(this))
                    .setNegativeButton(R.string.button_settings, DialogClickListener(this, 2))
                // Dismiss listener tag 0 marks the keep dialog, and tag 1 marks the enable dialog.
                buttonsBuilder.params.onDismissListener = UsageDataDismissListener(this, 0)
                buttonsBuilder.create()
            }
            1 -> createDisableDialog()
            else -> {
                createDisableDialog()
            }
        }
    }

    fun createDisableDialog(): AlertBox {
        // The same page label is logged here and passed to both button listeners, so their events
        // match this one.
        val page = if (args.fromMain) "Main" else "PlayHistory"
        logBigData(Events.USAGE_DATA_PERMISSION, "OFF", page)
        val builder = AlertBuilder(requireContext())
        val params = builder.params
        params.title = params.context.getText(R.string.enable_usagedata_permission_title)
        params.message = params.context.getText(R.string.enable_usagedata_permission_message)
        val buttonsBuilder = builder
            .setPositiveButton(R.string.button_settings, UsageDataClickListener(this, page, 0))
            .setNegativeButton(R.string.button_cancel, UsageDataClickListener(this, page, 1))
        buttonsBuilder.params.onDismissListener = UsageDataDismissListener(this, 1)
        return buttonsBuilder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (reportOnDestroy) {
            setFragmentResult("startpopupstepfinished", bundleOf("step" to 7))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only the enable dialog marks the second-time check as done, and it does so on every
        // dismiss.
        if (args.type != 0) {
            viewModel.doneSecondTimeCheckNoPermissionDataUsage()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.2f)
    }
}
