/*
 * Wraps GridLayoutManager so that an IndexOutOfBoundsException during a layout pass is logged
 * instead of crashing the app.
 */
package com.samsung.android.game.gamehome.app.mygames.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class LibraryGridLayoutManager(
    context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The exception object is not passed to the logger, so only this fixed text is
            // recorded.
            AppLogger2.error("meet a IndexOutOfBoundsException in RecyclerView")
        }
    }
}
