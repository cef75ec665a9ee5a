package com.samsung.android.game.gamehome.app.bookmark.list

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.events.BookmarksEvents
import kotlinx.coroutines.launch

/**
 * A listener class that handles the click event of a "Disable Tips" button.
 *
 * @property fragment The [BookmarkListFragment] that the [DisableTipsClickListener] belongs to.
 */
class DisableTipsClickListener(private val fragment: BookmarkListFragment) : View.OnClickListener {
    /**
     * Handles the click event and disables bookmark tips.
     *
     * @param v The [View] that was clicked.
     */
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { disableBookmarkTips(viewModel) }
        // The tips container hides at once, without waiting for the coroutine launched above to
        // finish.
        fragment.binding.tipsContainer.root.visibility = View.GONE
        fragment.bigData.logEventWithoutDetail(BookmarksEvents.inlineCueOK)
    }
}
