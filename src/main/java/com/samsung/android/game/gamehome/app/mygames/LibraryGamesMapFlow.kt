/*
 * Wraps a GameItem list flow so that each collect starts a new collection of the source and passes
 * every list through LibraryGamesMapCollector into HomeMyGameInfo form.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LibraryGamesMapFlow(private val source: Flow<List<GameItem>>) : Flow<List<HomeMyGameInfo>> {
    override suspend fun collect(collector: FlowCollector<List<HomeMyGameInfo>>) {
        source.collect(LibraryGamesMapCollector(collector))
    }
}
