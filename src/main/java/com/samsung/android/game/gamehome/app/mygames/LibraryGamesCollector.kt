package com.samsung.android.game.gamehome.app.mygames

import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that publishes library games to the live data, unless the next update is to be skipped.
 */
internal class LibraryGamesCollector(
    private val model: MyGamesViewModel,
    private val liveData: MutableLiveData<List<HomeMyGameInfo>>,
) : FlowCollector<List<HomeMyGameInfo>> {

    override suspend fun emit(value: List<HomeMyGameInfo>) {
        emitLibraryGames(value)
    }

    private suspend fun emitLibraryGames(libraryGames: List<HomeMyGameInfo>) {
        // A set skip flag drops exactly one emission and clears itself, so the next list is
        // published.
        if (model.skipLibraryUpdate.not()) {
            // Assigning value directly must happen on the main thread.
            liveData.value = libraryGames
        } else {
            model.skipLibraryUpdate = false
        }
    }
}
