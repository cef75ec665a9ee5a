/*
 * A GridLayoutManager that logs an IndexOutOfBoundsException thrown during layout instead of
 * letting it crash the app.
 */
package com.samsung.android.game.gamehome.app.bookmark.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class BookmarkListGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // If the superclass throws partway through, this layout pass is left incomplete and
            // only a log line records it.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger2.log("meet a IndexOutOfBoundsException in RecyclerView")
        }
    }
}
