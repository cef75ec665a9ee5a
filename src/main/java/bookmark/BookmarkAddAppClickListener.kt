/*
 * Handles clicks on the add-app screen, with type choosing the action. Type 0 goes back and logs a
 * cancel event, and type 1 asks the view model to save the bookmark. Any other value hides the
 * keyboard, then either opens app selection for the bookmark being edited or goes back. All
 * actions read their state from the given fragment, including its args, bigData and viewModel.
 */
package bookmark

import app.analytics.events.AddBookmarkEvents
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppFragment
import app.logging.Forest
import androidx.navigation.fragment.findNavController
import app.consent3.NavigationHelper

// type 0: cancel, 1: save, otherwise: open app selection in edit mode or go back
class BookmarkAddAppClickListener(
    private val fragment: BookmarkAddAppFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                fragment.run {
                    fragment.findNavController().navigateUp()
                    bigData.logEventWithoutDetail(AddBookmarkEvents.cancel)
                }
            }
            1 -> {
                fragment.run {
                    viewModel.saveBookmark()
                }
            }
            else -> {
                fragment.run {
                    // A null activity only skips hiding the keyboard; the navigation below still
                    // runs.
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
                    // Either flag leads to app selection, and the bundle always sets isEditMode to
                    // true. For example, with isEditSelectMode true and isEditMode false, the
                    // selection screen still gets isEditMode = true plus editModeBookmarkId.
                    if (args.isEditMode || args.isEditSelectMode) {
                        try {
                            fragment.findNavController().let {
                                val bundle = Bundle()
                                bundle.apply {
                                    putBoolean("isEditMode", true)
                                    putLong("editModeBookmarkId", args.editModeBookmarkId)
                                }
                                val navOptions =
                                    NavigationHelper.navOptions(4, R.id.BookmarkAddAppFragment)
                                // A failing navigate, such as an action not reachable from the
                                // current destination, is caught here and logged rather than
                                // thrown. The outer IllegalArgumentException catch therefore never
                                // sees navigate's own errors.
                                try {
                                    it.navigate(R.id.action_bookmark_global_to_selectApp, bundle, navOptions)
                                } catch (th: Throwable) {
                                    Forest.error(th)
                                }
                            }
                        } catch (e: IllegalArgumentException) {
                            Forest.error(e)
                        }
                    }
                    else {
                        fragment.findNavController().navigateUp()
                    }
                }
            }
        }
    }

}
