/*
 * Menu action that pins or unpins a library item through the view model and logs the choice.
 * pinMode 0 pins the item and logs it with the "PinOnTop" label, while any other value unpins it
 * and logs "Unpin". position is used only for the log entry.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo

class PinToggleAction(private val binder: MyGamesViewBinder, private val libraryItem: HomeMyGameInfo, private val position: Int, private val pinMode: Int) : Function0<Unit> {

    override fun invoke() {
        when (pinMode) {
            0 -> {
                this.binder.let { myGamesViewBinder ->
                    myGamesViewBinder.viewModel.setItemPinned(true, libraryItem.packageName)
                    myGamesViewBinder.libraryLogger.logGameDetail(libraryItem, position, "PinOnTop")
                }
            }

            else -> {
                this.binder.let { myGamesViewBinder ->
                    myGamesViewBinder.viewModel.setItemPinned(
                        false,
                        libraryItem.packageName,
                    )
                    myGamesViewBinder.libraryLogger.logGameDetail(libraryItem, position, "Unpin")
                }
            }
        }
    }
}
