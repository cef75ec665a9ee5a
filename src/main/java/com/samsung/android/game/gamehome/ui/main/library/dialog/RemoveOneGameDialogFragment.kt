/*
 * Shows a confirmation dialog for removing one game item, named by package name, from the
 * launcher's library. newInstance stores the package name and item type in the fragment's argument
 * bundle, and onCreateDialog reads them back to build an AlertDialog whose message depends on the
 * platform version. Cancelling and the negative button send a cancel log event. The positive
 * button logs a remove event and then passes the package name to RemoveUtil.removeGameItem.
 */
package com.samsung.android.game.gamehome.ui.main.library.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.library.util.RemoveUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil

class RemoveOneGameDialogFragment : DialogFragment() {

    companion object {
        private const val EXTRA_PACKAGE_NAME = "packageName"
        private const val EXTRA_GAME_ITEM_TYPE = "gameItemType"

        /**
         * The values travel in the arguments Bundle rather than a constructor, so the system can
         * restore them when it recreates the fragment.
         */
        fun newInstance(
            packageName: String,
            gameItemType: Int
        ): RemoveOneGameDialogFragment {
            val args = Bundle().apply {
                putString(EXTRA_PACKAGE_NAME, packageName)
                putInt(EXTRA_GAME_ITEM_TYPE, gameItemType)
            }
            return RemoveOneGameDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
        val packageName = arguments?.getString(EXTRA_PACKAGE_NAME)
        val gameItemType = arguments?.getInt(EXTRA_GAME_ITEM_TYPE)
        // A missing arguments bundle gives null, so isGame is false. A bundle without the type key
        // makes getInt return its default 0, so isGame is true.
        val isGame = gameItemType != null && gameItemType == 0

        // The description resource is chosen once per dialog build: one string when overQ() is
        // true, the other otherwise.
        val descriptionId = if (PlatformUtil.overQ()) {
            R.string.library_remove_from_game_launcher_description_over_qos
        } else {
            R.string.library_remove_from_game_launcher_description_under_pos
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.library_remove_from_game_launcher_title)
            .setMessage(descriptionId)
            .setOnCancelListener {
                sendPopupCancelLog(isGame, packageName)
            }
            .setNegativeButton(R.string.library_sort_confirm_cancel) { _, _ ->
                sendPopupCancelLog(isGame, packageName)
            }
            .setPositiveButton(R.string.library_sort_confirm_remove) { _, _ ->
                sendPopupRemoveLog(isGame, packageName)
                // packageName is null when arguments are absent, and context is null once the
                // fragment is detached; both are passed on as they are.
                RemoveUtil.removeGameItem(packageName, context)
            }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val packageName = arguments?.getString(EXTRA_PACKAGE_NAME)
        val gameItemType = arguments?.getInt(EXTRA_GAME_ITEM_TYPE)
        sendPopupCancelLog(gameItemType != null && gameItemType == 0, packageName)
    }

    /**
     * Each log helper sends a fixed event with the package name as its detail string.
     */
    private fun sendPopupCancelLog(isGame: Boolean, packageName: String?) {
        val log = LogData.Library.OriginalGameCancel
        BigData.logEvent(log, packageName)
    }

    private fun sendPopupRemoveLog(isGame: Boolean, packageName: String?) {
        val log = LogData.Library.OriginalGameRemove
        BigData.logEvent(log, packageName)

    }
}
