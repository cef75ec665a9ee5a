package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo

/**
 * Applies model's current selection state to library game items.
 */
internal class LibraryGamesSelectionUpdater(private val model: MyGamesViewModel) {

    fun update(libraryGames: List<HomeMyGameInfo>) {
        libraryGames.forEach {
            // Overwrites the flag both ways, so items dropped from the selection become unselected
            // again.
            it.selected = model.selectedPackageNames.contains(it.packageName)
        }
    }
}
