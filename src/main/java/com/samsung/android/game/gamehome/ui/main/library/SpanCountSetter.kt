/*
 * Sets a span count, fixed at construction, on any library grid layout manager it is applied to.
 */
package com.samsung.android.game.gamehome.ui.main.library

import java.util.function.Consumer

/**
 * Grid: set the span count
 */
internal class SpanCountSetter<T> constructor(private val spanCount: Int)
    : Consumer<LibraryGridLayoutManager> {

    override fun accept(libraryGridLayoutManager: LibraryGridLayoutManager) {
        libraryGridLayoutManager.setSpanCount(spanCount)
    }

}
