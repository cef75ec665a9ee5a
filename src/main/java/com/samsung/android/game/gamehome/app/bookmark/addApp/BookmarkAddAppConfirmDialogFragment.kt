/*
 * Shows a save-or-discard prompt for the add-app bookmark screen and logs which button was
 * pressed. Discard leaves the screen, Cancel only closes the prompt, and Save hands off to the
 * view model shared with the parent fragment. All three report under the same discard event, told
 * apart by their value.
 */
package com.samsung.android.game.gamehome.app.bookmark.addApp

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.util.ViewUtil
import javax.inject.Inject

class BookmarkAddAppConfirmDialogFragment : HiltBookmarkAddAppConfirmDialogFragment() {
    @Inject
    lateinit var bigData: BigData

    // Shares the view model of the parent fragment
    private val viewModel: BookmarkAddAppViewModel by viewModels(ownerProducer = { parentFragment!! })

    private fun onDiscardClicked() {
        // Hides the keyboard before navigating up, so it does not stay open after the screen is
        // left.
        ViewUtil.hideKeyboard(activity)
        findNavController().navigateUp()
        bigData.trackEventWithValue(
            BigDataEvents.AddBookmarkScreen.discard,
            "Discard"
        )
    }

    private fun onCancelClicked(dialog: DialogInterface) {
        // Closes only the dialog, so the add screen stays open.
        dialog.dismiss()
        bigData.trackEventWithValue(
            BigDataEvents.AddBookmarkScreen.discard,
            "Cancel"
        )
    }

    private fun onSaveClicked() {
        // Saving is delegated to the shared view model; this method itself does no navigation.
        viewModel.saveBookmark()
        bigData.trackEventWithValue(
            BigDataEvents.AddBookmarkScreen.discard,
            "Save"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.save_or_discard_dialog_description)
            .setNegativeButton(R.string.button_discard) { _, _ -> onDiscardClicked() }
            .setNeutralButton(R.string.button_cancel) { dialog, _ -> onCancelClicked(dialog) }
            .setPositiveButton(R.string.button_save) { _, _ -> onSaveClicked() }
            .create()
    }
}
