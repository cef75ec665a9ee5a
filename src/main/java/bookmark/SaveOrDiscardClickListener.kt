/*
 * Handles the save-or-discard dialog's three buttons, with type rather than which choosing the
 * action. Type 0 hides the keyboard and goes back, type 1 dismisses the dialog, and any other
 * value saves through the parent screen's view model. Each action then logs
 * AddBookmarkEvents.discard with its own label: Discard, Cancel or Save.
 */
package bookmark

import app.analytics.events.AddBookmarkEvents
import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import app.logging.Forest
import androidx.navigation.fragment.findNavController

// type 0: discard, 1: cancel, otherwise: save
class SaveOrDiscardClickListener(
    private val fragment: SaveOrDiscardDialogFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        when (type) {
            0 -> {
                fragment.run {
                    val activity = activity
                    if (activity == null) {
                        Forest.error("activity is null")
                    } else {
                        activity.currentFocus?.let {
                            val inputMethodManager =
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                        }
                    }
                    findNavController().navigateUp()
                    bigData.logEventWithDetail(AddBookmarkEvents.discard, "Discard", false)
                }
            }
            1 -> {
                // Dialog must be non-null here, or the !! throws before Cancel is logged.
                dialog!!.dismiss()
                fragment.run {
                    bigData.logEventWithDetail(AddBookmarkEvents.discard, "Cancel", false)
                }
            }
            else -> {
                fragment.run {
                    // The save goes to the parent fragment's BookmarkAddAppViewModel; this branch
                    // does not navigate afterward.
                    viewModelProvider.saveBookmark()
                    bigData.logEventWithDetail(AddBookmarkEvents.discard, "Save", false)
                }
            }
        }
    }

}
