/*
 * Screen actions a view model can request from the instant-plays main activity: launching a game,
 * opening its details, and reporting the result of a library add.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import android.view.View
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame

interface InstantPlaysMainNavigator {

    fun launchGame(instantGame: InstantGame, isFeatured: Boolean, anchorView: View)
    fun showAddShortcutToLibraryResult(instantGame: InstantGame, isSuccess: Boolean, isAddToHome: Boolean)
    fun goToDetail(instantGame: InstantGame)
}
