package com.samsung.android.game.gamehome.app.mygames

import android.view.View
import app.analytics.events.LibraryEvents
import app.model.playlog.HomeMyGameInfo
import kotlinx.coroutines.flow.MutableStateFlow
import sg.AppUtils

class LibraryItemClickHandler(private val binder: MyGamesViewBinder) {

    /**
     * Starts false, so clicks launch games until selection mode is switched on.
     */
    val selectMode: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun onItemClick(
        info: HomeMyGameInfo,
        view: View,
        position: Int,
    ) {
        // Inside this block, updateGameSelection and playGame are view-model members.
        binder.viewModel.run {
        binder.let { myGamesViewBinder ->
            val itemPackage = info.packageName

            // In selection mode a click only toggles selection: no launch and no run event.
            if (selectMode.value) {
                info.selected = !info.selected
                updateGameSelection(itemPackage, info.selected)
                myGamesViewBinder.updateMenuItemsEnabled()
                // The "select_mode" payload asks for a partial rebind of this row rather than a
                // full one.
                myGamesViewBinder.libraryAdapter.notifyItemChanged(position, "select_mode")
                return
            }
            // The run event is sent before the game launches.
            myGamesViewBinder.libraryLogger.bigDataLogger.createEvent(LibraryEvents.EVENT_GAME_RUN_IN_LIBRARY).apply {
                put(itemPackage, "PackageName")
                put(position, "Location")
                put(info.gameType.type, "GameType")
                put(info.getStoreTag(), "Source")
                send()
            }
            playGame(myGamesViewBinder.binding.root.context, view, AppUtils.findNavController(myGamesViewBinder.binding), info)
        }
    }
    }
}
