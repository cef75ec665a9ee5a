/*
 * Confirms removal of one game named by the appInfo navigation argument, and on confirmation calls
 * removeGame on the activity-scoped view model. A cancel via back or outside touch and a tap on
 * the cancel button each report onRemoveCanceled to the injected tracker. The remove button is
 * tinted red once the dialog is showing.
 */
package com.samsung.android.game.gamehome.app.home.mygames.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.mygames.HomeMyGamesViewModel
import com.samsung.android.game.gamehome.bigdata.BigDataTracker

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import util.DeviceUtil

@AndroidEntryPoint
class RemoveOneGameDialogFragment : DialogFragment() {
    private val navArgs: RemoveOneGameDialogFragmentArgs by navArgs()
    private val viewModel: HomeMyGamesViewModel by activityViewModels()

    /**
     * Hilt injects this before onCreateDialog runs, so the listeners can use it; reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var analytics: BigDataTracker

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val appInfo = navArgs.appInfo
        val body = if (DeviceUtil.useRemoveOnlyMessage()) {
            R.string.remove_game_body_only
        } else {
            R.string.remove_game_body
        }
        val removeDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.remove_game_title)
            .setMessage(body)
            .setOnCancelListener { analytics.onRemoveCanceled(appInfo) }
            .setNegativeButton(R.string.gamehome_cancle) { _, _ -> analytics.onRemoveCanceled(appInfo) }
            .setPositiveButton(R.string.gamehome_remove, remove(appInfo))
            .create()
        removeDialog.show()
        val dialogContext = removeDialog.context
        // The dialog must be showing here, because getButton only returns the button after show.
        if (removeDialog.isShowing) {
            val color = dialogContext.getColor(R.color.red100)
            removeDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(color)
        }

        return removeDialog
    }

    /**
     * Only removeGame runs on confirm, and no tracker event is sent for this path.
     */
    private fun remove(value: String) = DialogInterface.OnClickListener { _, _ ->
        viewModel.removeGame(value)
    }
}
