/*
 * Applies a scroll-enabled flag, fixed at construction, to any library grid layout manager it is
 * given.
 */
package com.samsung.android.game.gamehome.ui.main.library

import java.util.function.Consumer

/**
 * Scroll: set scroll enabled or not
 */
internal class LibraryScrollEnabler<T> constructor(private val enabled: Boolean) : Consumer<LibraryGridLayoutManager> {

    override fun accept(libraryGridLayoutManager: LibraryGridLayoutManager) {
        libraryGridLayoutManager.setScrollEnabled(enabled)
    }

}
