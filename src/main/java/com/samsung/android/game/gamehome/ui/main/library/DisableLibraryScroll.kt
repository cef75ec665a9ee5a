/*
 * Turns scrolling off on any library grid layout manager it is applied to; the single shared
 * object holds no state.
 */
package com.samsung.android.game.gamehome.ui.main.library

import java.util.function.Consumer

/**
 * Scroll: disable scrolling
 */
internal object DisableLibraryScroll: Consumer<LibraryGridLayoutManager> {

    override fun accept(libraryGridLayoutManager: LibraryGridLayoutManager) {
        libraryGridLayoutManager.setScrollEnabled(false)
    }

}
