/*
 * Cold Flow that collects the upstream through a TotalPlayTimeCollector, so each app-list emission
 * becomes one Pair of total play time and app count.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TotalPlayTimeFlow(
    private val upstream: Flow<List<AppEntity>>,
    private val useCase: GetHistoryTotalPlayTimeUseCase,
): Flow<Pair<Long, Int>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<Long, Int>>
    ) {
        upstream.collect(TotalPlayTimeCollector(collector, useCase))
    }
}
