/*
 * Shows a dialog asking whether to save, discard or cancel leaving the add-image bookmark screen.
 * Each button logs the same analytics event key with its own value: "Discard", "Cancel" or "Save".
 * The view model is shared with the parent fragment, so Save acts on the state the parent screen
 * holds. Discard hides the keyboard and navigates up without saving.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage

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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BookmarkAddImageConfirmDialogFragment : HiltBookmarkAddImageConfirmDialogFragment() {
    @Inject
    internal lateinit var bigData: BigData

    /**
     * The view model comes from the parent fragment's store, so this dialog uses the same instance
     * as the parent screen. The non-null assertion means the dialog must be shown as a child
     * fragment, or the first access throws.
     */
    private val viewModel: BookmarkAddImageViewModel by viewModels(ownerProducer = { parentFragment!! })

    /**
     * Hides the keyboard before leaving the destination, then logs the choice. The dialog
     * arguments are not used.
     */
    private fun onDiscardClicked(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        ViewUtil.hideKeyboard(activity)
        findNavController().navigateUp()
        bigData.trackEventWithValue(BigDataEvents.AddBookmarkScreen.discard, "Discard")
    }

    private fun onCancelClicked(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        dialog.dismiss()
        bigData.trackEventWithValue(BigDataEvents.AddBookmarkScreen.discard, "Cancel")
    }

    /**
     * The save itself is left to the shared view model. The AlertDialog closes itself after a
     * button click.
     */
    private fun onSaveClicked(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        viewModel.save()
        bigData.trackEventWithValue(BigDataEvents.AddBookmarkScreen.discard, "Save")
    }

    /**
     * Discard is the negative button, Cancel the neutral one and Save the positive one.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.save_or_discard_dialog_description)
            .setNegativeButton(R.string.button_discard, this::onDiscardClicked)
            .setNeutralButton(R.string.button_cancel, this::onCancelClicked)
            .setPositiveButton(R.string.button_save, this::onSaveClicked)
            .create()
}
