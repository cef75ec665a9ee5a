/*
 * Builds a confirmation dialog whose message depends on PlatformUtil.overQ(). Its positive button
 * passes the argument package list and the context to RemoveUtil.removeGameItem, with a callback
 * that calls the stored onRemoveEnd. Callers create the dialog through newInstance and then call
 * setOnRemoveEnd.
 */
package com.samsung.android.game.gamehome.ui.main.library.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.library.util.RemoveUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil

/**
 * Confirmation dialog for removing the games selected in the library. The packages travel in the fragment
 * arguments; [setOnRemoveEnd] runs once they are removed.
 */
class RemoveMultiGamesDialogFragment : DialogFragment() {

    /**
     * Kept only in memory, not in arguments, so it stays null until setOnRemoveEnd is called; the
     * safe call then skips it.
     */
    private var onRemoveEnd: (() -> Unit)? = null

    companion object {
        private const val EXTRA_PACKAGE_NAME_LIST = "packageNameList"

        fun newInstance(packageNameList: ArrayList<String>): RemoveMultiGamesDialogFragment {
            return RemoveMultiGamesDialogFragment().apply {
                // Storing the list in arguments lets Android restore it when the fragment is
                // recreated.
                arguments = Bundle().apply { putStringArrayList(EXTRA_PACKAGE_NAME_LIST, packageNameList) }
            }
        }
    }

    fun setOnRemoveEnd(onRemoveEnd: () -> Unit) {
        this.onRemoveEnd = onRemoveEnd
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null when the arguments or key are missing; it is passed on unchanged.
        val packageNameList = arguments?.getStringArrayList(EXTRA_PACKAGE_NAME_LIST)
        val descriptionId = if (PlatformUtil.overQ()) {
            R.string.library_remove_from_game_launcher_description_over_qos
        } else {
            R.string.library_remove_from_game_launcher_description_under_pos
        }
        // Cancel has a null listener, so it only dismisses the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.library_remove_from_game_launcher_title)
            .setMessage(descriptionId)
            .setNegativeButton(R.string.library_sort_confirm_cancel, null)
            .setPositiveButton(R.string.library_sort_confirm_remove) { _, _ ->
                RemoveUtil.removeGameItem(packageNameList, context) { onRemoveEnd?.invoke() }
            }
            .create()
    }
}
