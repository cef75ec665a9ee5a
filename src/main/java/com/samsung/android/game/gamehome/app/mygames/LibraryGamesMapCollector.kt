/*
 * Turns each emitted list of GameItem entities into HomeMyGameInfo entries and forwards the result
 * downstream, one emission for each upstream emission.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.app.mygames.model.fromGameEntity
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.flow.FlowCollector

internal class LibraryGamesMapCollector(private val downstream: FlowCollector<List<HomeMyGameInfo>>) :
    FlowCollector<List<GameItem>> {
    override suspend fun emit(value: List<GameItem>) {
        // Keeps the order and size of the list, so an empty list is forwarded as an empty list.
        val mapped = value.map(GameItem::fromGameEntity)
        downstream.emit(mapped)
    }
}
