/*
 * Handles a click on the delete dialog. It collects the selected bookmarks from the dialog's view
 * model and deletes them in that view model's scope when there are any. Edit mode is always turned
 * off afterwards.
 */
package com.samsung.android.game.gamehome.app.bookmark.list

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.bookmark.nav.DeleteBookmarkDialogFragment
import kotlinx.coroutines.launch

class RemoveSelectedBookmarksListener(
    private val delBookmarkDialog: DeleteBookmarkDialogFragment
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = delBookmarkDialog.viewModel
        val list = viewModel.bookmarkInfos.value
            ?.filter { it.isSelected }
            ?.map { it.item }
            ?.takeIf { it.isNotEmpty() }
        if (list != null) {
            viewModel.viewModelScope.launch { removeSelectedBookmarks(viewModel, list) }
        }
        delBookmarkDialog.viewModel.isEditingLiveData.value = false
    }
}
