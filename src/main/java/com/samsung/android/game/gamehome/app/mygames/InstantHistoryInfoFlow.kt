/*
 * Turns a stream of instant-history entity lists into a stream of game list items, mapping each
 * entity with MyGameInfoMapper and emitting one mapped list per upstream list.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.app.mygames.model.MyGameInfoMapper
import com.samsung.android.game.gamehome.app.mygames.model.MyGameListItem
import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class InstantHistoryInfoFlow(
        private val upstream: Flow<List<InstantHistoryItem>>
) : Flow<List<MyGameListItem>> {

    override suspend fun collect(collector: FlowCollector<List<MyGameListItem>>) {
        // Nothing runs until this flow is collected, and each upstream list keeps its order; an
        // empty list is emitted as an empty list.
        upstream.collect { history ->
            collector.emit(
                    history.map {
                        MyGameInfoMapper.fromGameRecordEntity(it)
                    }
            )
        }
    }
}
