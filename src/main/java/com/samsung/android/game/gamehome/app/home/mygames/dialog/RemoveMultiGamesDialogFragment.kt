/*
 * Asks the user to confirm removing several games whose identifiers arrive as navigation
 * arguments. On confirmation it hands the array to the shared view model's removeGames together
 * with a toast callback. The body text depends on a device check, and the remove button is tinted
 * red after the dialog is shown.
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

import dagger.hilt.android.AndroidEntryPoint

import util.DeviceUtil

@AndroidEntryPoint
class RemoveMultiGamesDialogFragment : DialogFragment() {
    /**
     * Internal so RemoveMultiGamesToastAction can read its content argument.
     */
    internal val navArgs: RemoveMultiGamesDialogFragmentArgs by navArgs()
    private val viewModel: HomeMyGamesViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Picks between two message resources, so the wording can differ per device while the
        // title and buttons stay the same.
        val body = if (DeviceUtil.useRemoveOnlyMessage()) {
            R.string.remove_game_body_only
        } else {
            R.string.remove_game_body
        }
        val removeDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.remove_game_title)
            .setMessage(body)
            .setOnCancelListener { }
            .setNegativeButton(R.string.gamehome_cancle) { _, _ -> }
            .setPositiveButton(R.string.gamehome_remove, one(navArgs.selectedGames))
            .create()
        // AlertDialog.getButton only returns a button after show has built the layout, so the
        // dialog must be shown before the tint is applied.
        removeDialog.show()
        val dialogContext = removeDialog.context
        if (removeDialog.isShowing) {
            val color = dialogContext.getColor(R.color.red100)
            removeDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(color)
        }

        return removeDialog
    }

    /**
     * Wraps the selectedGames array read at dialog creation into the listener used by the remove
     * button.
     */
    private fun one(values: Array<String>) = DialogInterface.OnClickListener { _, _ ->
        viewModel.removeGames(values, RemoveMultiGamesToastAction(this))
    }
}
