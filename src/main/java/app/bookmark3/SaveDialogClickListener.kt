/*
 * Handles the three buttons of the save-or-discard dialog, chosen by the action number. Action 0
 * hides the keyboard and leaves the screen, action 1 dismisses the dialog, and any other action
 * saves through the shared view model. Every branch logs the same discard event, with "Discard",
 * "Cancel" or "Save" as its detail.
 */
package app.bookmark3

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import app.analytics.events.AddBookmarkEvents
import app.logging.Forest
import androidx.navigation.fragment.NavHostFragment

class SaveDialogClickListener(
    private val owner: SaveOrDiscardDialogFragment,
    private val action: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        when (action) {
            // 0 = discard
            0 -> {
                val activity = owner.activity
                // A missing activity is only logged; the code still tries to leave the screen
                // afterwards.
                if (activity == null) {
                    Forest.error("activity is null")
                } else {
                    activity.currentFocus?.let { currentFocus ->
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }
                }
                // An in-app deeplink owns its activity, so it is finished instead of navigating
                // up.
                if (owner.isInAppDeepLink) {
                    owner.activity?.finish()
                } else {
                    NavHostFragment.findNavController(owner).navigateUp()
                }
                owner.bigData.logEventWithDetail(
                    AddBookmarkEvents.discard,
                    "Discard",
                    false
                )
            }
            // 1 = cancel
            1 -> {
                di.dismiss()
                owner.bigData.logEventWithDetail(
                    AddBookmarkEvents.discard,
                    "Cancel",
                    false
                )
            }
            // 2 = save, default
            else -> {
                // Saving goes through the parent's view model, so the save result reaches that
                // screen's observers.
                owner.viewModelProvider.saveBookmark()
                owner.bigData.logEventWithDetail(
                    AddBookmarkEvents.discard,
                    "Save",
                    false
                )
            }
        }
    }
}
