/*
 * Handles the three buttons of the save-or-discard dialog by the code given at construction, not
 * by the which value the dialog passes: 0 discards, 1 cancels and any other code saves. Each
 * choice logs the same discard event, with its button name as the detail.
 */
package app.bookmark2

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import app.analytics.events.AddBookmarkEvents
import logging.AppLogger
import androidx.navigation.fragment.NavHostFragment

class SaveDialogClickListener(private val fragment: SaveDialogFragment, private val which: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.which) {
            0 -> {
                // Discard hides the keyboard from the focused view, then leaves the screen without
                // saving.
                fragment.activity?.let {
                    val currentFocus = it.currentFocus
                    if (currentFocus != null) {
                        val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }
                } ?: AppLogger.error("activity is null")
                NavHostFragment.findNavController(fragment).navigateUp()
                fragment.bigData.logEventWithDetail(AddBookmarkEvents.discard, "Discard", false)
            }
            1 -> {
                dialog.dismiss()
                fragment.bigData.logEventWithDetail(AddBookmarkEvents.discard, "Cancel", false)
            }
            else -> {
                // Save goes through the parent fragment's ViewModel, which this dialog shares.
                fragment.viewModelLazy.save()
                fragment.bigData.logEventWithDetail(AddBookmarkEvents.discard, "Save", false)
            }
        }
    }
}
