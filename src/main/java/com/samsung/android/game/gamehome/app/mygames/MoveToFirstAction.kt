/*
 * Menu action that asks the view model to move the given library item to the first position, keyed
 * by its package name.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo

class MoveToFirstAction(private val binder: MyGamesViewBinder, private val libraryItem: HomeMyGameInfo) : Function0<Unit> {

    override fun invoke() {
        binder.viewModel.moveItemToFirst(libraryItem.packageName)
    }
}
