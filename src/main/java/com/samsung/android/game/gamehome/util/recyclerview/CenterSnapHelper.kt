/*
 * Lets LinearSnapHelper snap a LinearLayoutManager only while neither the first nor the last item
 * is completely visible; any other layout manager keeps the default snap behaviour.
 */
package com.samsung.android.game.gamehome.util.recyclerview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CenterSnapHelper : LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return layoutManager.run {
            if (this is LinearLayoutManager) {
                if (isValidSnap(this)) super.findSnapView(layoutManager) else null
            }
            else super.findSnapView(layoutManager)
        }
    }

    private fun isValidSnap(manager: LinearLayoutManager): Boolean {
        // Returning false whenever item 0 or item itemCount - 1 is fully shown means no snap view
        // is found, so the list rests where it stopped at either end.
        return manager.findFirstCompletelyVisibleItemPosition() != 0
            && manager.findLastCompletelyVisibleItemPosition() != manager.itemCount - 1
    }
}
