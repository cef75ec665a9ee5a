/*
 * Shows the notification-permission step and removes itself once the user agrees or declines.
 * onCreateDialog takes one of three paths: close at once when the permission is already held, show
 * a non-cancellable dialog that leads to notification settings, or launch the system request
 * behind a transparent, undimmed placeholder. Every exit goes through close, which acts once per
 * instance, and onResume catches a grant made in settings.
 */
package com.samsung.android.game.gamehome.app.dialog

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpConsentsUseCase
import com.samsung.android.stella.sdk.ui.ButtonClickListener
import app.util8.TestUtils
import app.analytics.events.GH8MainEvents
import app.logging.Forest

/**
 * Asks for the notification permission. Hilt_NotificationPermissionDialog injects bigData and
 * gmpConsentsUseCase on attach.
 */
class NotificationPermissionDialog : Hilt_NotificationPermissionDialog() {

    val viewModel = NavArgsLazy(NotificationPermissionDialogArgs::class) { requireArguments() }

    lateinit var bigData: BigData

    lateinit var gmpConsentsUseCase: UpdateGmpConsentsUseCase

    lateinit var applicationScope: CoroutineScope

    /**
     * Registered as a property initializer so it exists before the fragment starts; each result
     * clears the shared launch flag, then closes as declined, or logs the agree event and closes
     * as agreed.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        isGranted ->
        permissionRationaleShown = false
        if (!isGranted) {
            close(false)
            return@registerForActivityResult
        }
        bigData.logEventWithoutDetail(GH8MainEvents.notiPermissionPopupAgree)
        close(true)
    }

    private var closed = false

    /**
     * The closed flag makes a second call, such as from onResume after the launcher already
     * closed, return without doing anything.
     */
    private fun close(agree: Boolean){
        if (closed) {
            return
        }
        closed = true
        if (agree) {
            applicationScope.launch {
                gmpConsentsUseCase()
            }
        }
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Already granted: close as agreed right away; execution still falls through to the super
        // dialog at the end.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            close(true)
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            || !viewModel.value.isSystemDialog) {
            // Back presses and outside taps cannot dismiss it; only cancel closes it, while the
            // settings button leaves it open until onResume sees a grant.
            setCancelable(false)

            val cancel = DialogInterface.OnClickListener { _, _ ->
                close(false)
            }

            val dialog = AlertDialog.Builder(requireContext())
                .setView(R.layout.notifications_push_permission_dialog)
                .setPositiveButton(R.string.notifications_push_permission_dialog_settings, ButtonClickListener(2))
                .setNegativeButton(R.string.button_cancel, cancel)
                .create()
            // The positive button exists only once the dialog shows; its handler replaces the
            // default dismiss-on-click and opens the notification settings.
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    Forest.debug("positive")
                    context?.let { TestUtils.openNotificationSettings(it) }
                }
            }
            return dialog
        } else if (!permissionRationaleShown) {
            // The flag is set after launching so a recreated instance does not start a second
            // request while the first is still pending.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            permissionRationaleShown = true
        }
        // Reached on the first and third paths; onStart makes this plain dialog transparent and
        // undimmed.
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        setFragmentResult("startpopupstepfinished", bundleOf("step" to 6))
    }

    override fun onResume() {
        super.onResume()
        // Covers returning from notification settings: a grant there is logged and closed as
        // agreed, unless close already ran.
        if (!closed && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            Forest.debug("permission is granted")
            bigData.logEventWithoutDetail(GH8MainEvents.notiPermissionPopupAgree)
            close(true)
        }
    }

    override fun onStart() {
        super.onStart()
        val dlg = dialog ?: return
        // Only the plain placeholder dialog is restyled; the custom AlertDialog keeps its normal
        // look.
        if (dlg is AlertDialog) {
            return
        }

        dlg.window?.let { dialogWindow ->
            dialogWindow.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            val layoutParams = dialogWindow.attributes.apply {
                dimAmount = 0f
            }
            dialogWindow.attributes = layoutParams
        }
    }

    companion object {
        /**
         * Held in the companion, so it is shared by all instances in the process and survives
         * fragment recreation.
         */
        var permissionRationaleShown: Boolean = false
    }
}
