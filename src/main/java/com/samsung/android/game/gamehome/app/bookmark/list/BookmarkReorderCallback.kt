package com.samsung.android.game.gamehome.app.bookmark.list

import androidx.lifecycle.viewModelScope
import kotlin.jvm.functions.Function1 as OneArgCallback
import app.analytics.events.BookmarksEvents
import kotlinx.coroutines.launch

/**
 * A callback class for handling the reordering of the bookmark list.
 *
 * @property fragment The [BookmarkListFragment] that the [BookmarkReorderCallback] handles reordering for.
 */
class BookmarkReorderCallback(private val fragment: BookmarkListFragment) : OneArgCallback<Any, Unit> {
    /**
     * Invoked when the bookmark list is reordered.
     *
     * @param newBookmarkList The reordered bookmark list.
     */
    override fun invoke(newBookmarkList: Any) {
        val viewModel = fragment.viewModel
        // The reorder runs asynchronously in viewModelScope, so the analytics event below is
        // logged without waiting for it to finish.
        viewModel.viewModelScope.launch { reorderBookmarkList(viewModel, newBookmarkList) }
        fragment.bigData.logEventWithoutDetail(BookmarksEvents.reorder)
    }
}
