/*
 * Confirms deletion of the selected bookmarks. It shares the parent fragment's
 * BookmarkListViewModel, so the count shown and the delete action work on the same selection.
 */
package com.samsung.android.game.gamehome.app.bookmark.list

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.DialogUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BookmarkListDeleteDialogFragment : Hilt_BookmarkListDeleteDialogFragment() {
    /**
     * The parent fragment must exist, so this dialog has to be shown as a child fragment or the
     * `!!` throws.
     */
    private val viewModel : BookmarkListViewModel by viewModels(ownerProducer = {parentFragment!!})

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The count is read once, when the dialog is built. A null count becomes 0, and 3 picks
        // the plural form with 3 filled in.
        val selectedCount = viewModel.selectedCount.value ?: 0
        val message = resources.getQuantityString(
            R.plurals.bookmark_list_delete_dialog_message,
            selectedCount,
            selectedCount
        )

        // The cancel button only dismisses. Delete asks the view model to delete the selection and
        // then leaves edit mode.
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setNegativeButton(R.string.dialog_button_cancel) { _, _ -> }
            .setPositiveButton(R.string.delete) { _, _ ->
                viewModel.deleteSelectedBookmarks()
                viewModel.exitEditMode()
            }
            .create().also {
                // `with` brings the DialogUtils extension into scope, and it tints the positive
                // button of the dialog that was just built.
                with(DialogUtils) { it.colorPositiveButton(requireContext()) }
            }
    }
}
