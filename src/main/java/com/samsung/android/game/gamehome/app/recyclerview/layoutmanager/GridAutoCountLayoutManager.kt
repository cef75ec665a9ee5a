/*
 * A GridLayoutManager whose layout pass goes unchanged to the superclass; its protected
 * constructor passes 0 up.
 */
package com.samsung.android.game.gamehome.app.recyclerview.layoutmanager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridAutoCountLayoutManager protected constructor() : GridLayoutManager(0) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }
}
