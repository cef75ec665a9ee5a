/*
 * Handles the two buttons of the add-web-bookmark screen. Mode 0 leaves the screen: it finishes
 * the activity when the screen was opened by an in-app deeplink, otherwise it navigates up, and
 * then it logs a cancel event. Any other mode asks the shared view model to save the bookmark.
 */
package app.bookmark3

import android.view.View
import app.analytics.events.AddBookmarkEvents
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragment
import androidx.navigation.fragment.NavHostFragment

internal class BookmarkAddWebClickListener(
    private val fragment: BookmarkAddWebFragment,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (fragment.args.isInAppDeeplink) {
                    fragment.activity?.finish()
                } else {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
                val bigData = fragment.bigData
                bigData.logEventWithoutDetail(AddBookmarkEvents.cancel)
            }
            else -> {
                fragment.viewModel.saveBookmark()
            }
        }
    }
}
