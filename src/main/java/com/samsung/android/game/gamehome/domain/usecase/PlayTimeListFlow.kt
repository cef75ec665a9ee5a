/*
 * Cold Flow whose collect wraps the downstream collector in a PlayTimeListCollector and collects
 * the upstream with it. Each upstream list therefore becomes one sorted list, and every new
 * collect starts the upstream again.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayTimeListFlow(
    private val upstream: Flow<List<AppEntity>>,
    private val useCase: GetHistoryTotalPlayTimeListUseCase,
    private val sortType: Int
) : Flow<List<AppEntity>> {

    override suspend fun collect(
        collector: FlowCollector<List<AppEntity>>
    ) {
        upstream.collect(PlayTimeListCollector(collector, useCase, sortType))
    }
}
