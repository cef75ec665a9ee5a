/*
 * Handles a reordered list of library items by saving the new order through the library view
 * model, then checking mission B01 as a success.
 */
package com.samsung.android.game.gamehome.ui.main.library

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.data.db.entity.GameItem

import kotlin.jvm.functions.Function1

internal class RearrangeLibraryItemsAction(private val view: RecyclerView,
                                          private val fragment: LibraryFragment,
                                          private val spanCount: Int) : Function1<List<GameItem>, Unit> {

    override fun invoke(items: List<GameItem>) {
        // Dummy entries are stripped first so that only real game items are passed on to be saved.
        fragment.libraryViewModel.rearrangeLibraryItem(fragment.getNoDummyGameItemList(items))
        fragment.checkSuccessMission("B01")
    }
}
