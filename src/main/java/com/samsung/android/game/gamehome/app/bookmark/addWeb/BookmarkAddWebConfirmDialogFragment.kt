/*
 * Asks the user whether to discard, keep editing or save a web bookmark being added, and logs
 * which choice was made. `newInstance` stores the deep-link flag in the arguments, and `onCreate`
 * reads it back before any button can be pressed. Save goes to the view model owned by the parent
 * fragment. Discard either finishes the activity or navigates up, depending on that flag.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BookmarkAddWebConfirmDialogFragment : Hilt_BookmarkAddWebConfirmDialogFragment() {

    @Inject
    lateinit var bigData: BigData

    companion object {
        /**
         * Bundle key written by `newInstance` and read back in `onCreate`.
         */
        private const val EXTRA_IN_APP_DEEP_LINK = "is_in_app_deep_link"

        private fun onDiscardClicked(
            fragment: BookmarkAddWebConfirmDialogFragment,
            di: DialogInterface,
            i: Int
        ) {
            EdgeToEdgeHelper.enable(fragment.activity)
            // For an in-app deep link the whole activity is finished; otherwise only one
            // navigation step is popped, back to the parent screen.
            if (fragment.inAppDeepLink) fragment.activity?.finish()
            else fragment.findNavController().navigateUp()
            // All three buttons log the same `discard` event, and only the value string tells
            // Discard, Cancel and Save apart.
            fragment.bigData.trackEventWithValue(BigDataEvents.AddBookmarkScreen.discard, "Discard")
        }

        private fun onCancelClicked(
            fragment: BookmarkAddWebConfirmDialogFragment,
            di: DialogInterface,
            i: Int
        ) {
            // Cancel only closes the dialog, so the parent screen stays as it was.
            di.dismiss()
            fragment.bigData.trackEventWithValue(BigDataEvents.AddBookmarkScreen.discard, "Cancel")
        }

        private fun onSaveClicked(
            fragment: BookmarkAddWebConfirmDialogFragment,
            di: DialogInterface,
            i: Int
        ) {
            // Saving is delegated to the parent's shared view model, so the parent reacts to the
            // result. The dialog does not navigate here.
            fragment.viewModel.onSaveClicked()
            fragment.bigData.trackEventWithValue(BigDataEvents.AddBookmarkScreen.discard, "Save")
        }

        fun newInstance(inAppDeepLink: Boolean): BookmarkAddWebConfirmDialogFragment {
            val args = Bundle().apply {
                putBoolean(EXTRA_IN_APP_DEEP_LINK, inAppDeepLink)
            }
            return BookmarkAddWebConfirmDialogFragment().apply {
                arguments = args
            }
        }
    }

    // Shared with the parent fragment
    private val viewModel: BookmarkAddWebViewModel by viewModels({ parentFragment!! })

    private var inAppDeepLink = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // When there are no arguments, for example because `newInstance` was not used, the flag
        // falls back to false, and Discard then navigates up.
        inAppDeepLink = arguments?.getBoolean(EXTRA_IN_APP_DEEP_LINK) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.save_or_discard_dialog_description)
            .setNegativeButton(R.string.button_discard) { di, i ->
                onDiscardClicked(this, di, i)
            }
            .setNeutralButton(R.string.button_cancel) { di, i ->
                onCancelClicked(this, di, i)
            }
            .setPositiveButton(R.string.button_save) { di, i ->
                onSaveClicked(this, di, i)
            }
            .create()
    }
}
