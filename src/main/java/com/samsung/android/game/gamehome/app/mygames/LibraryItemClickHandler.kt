/*
 * Handles taps and drag starts on My Games library tiles for the view binder. selectMode is the
 * one mutable flag here, exposed read-only as selectionState. While it is true, a tap toggles the
 * tile's selection; otherwise the tap is logged and the game is launched through the binder's view
 * model.
 */
package com.samsung.android.game.gamehome.app.mygames

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LibraryItemClickHandler(private val binder: MyGamesViewBinder) : MyGamesViewBinder.ItemClickHandler {

    /**
     * Read on each tap to choose between selecting the tile and launching the game.
     */
    val selectMode: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val selectionState: StateFlow<Boolean>
        get() = selectMode

    /** A long press outside selection mode picks the tile up for dragging. */
    override fun onStartDrag(holder: RecyclerView.ViewHolder) {
        binder.startDrag(holder)
    }

    override fun onItemClick(
        info: HomeMyGameInfo,
        view: View,
        position: Int,
    ) {
        binder.viewModel.run {
        binder.let { myGamesViewBinder ->
            val itemPackage = info.packageName

            if (selectMode.value) {
                info.selected = !info.selected
                updateGameSelection(itemPackage, info.selected)
                myGamesViewBinder.updateMenuItemsEnabled()
                // Passes "select_mode" as a payload so the adapter can do a partial rebind of the
                // tile, and the return keeps a selecting tap from also launching the game.
                myGamesViewBinder.libraryAdapter.notifyItemChanged(position, "select_mode")
                return
            }
            myGamesViewBinder.libraryLogger.logGameShown(info, position)
            playGame(myGamesViewBinder.binding.root.context, view, myGamesViewBinder.binding.root.findNavController(), info)
        }
    }
    }
}
