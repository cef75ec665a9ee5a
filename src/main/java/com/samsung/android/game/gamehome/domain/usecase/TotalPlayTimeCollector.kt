/*
 * For each upstream emission, ignores the emitted list, sums playTime over getAllApps and emits
 * Pair(total, app count). For example, play times 100 and 250 give Pair(350, 2), and no apps give
 * Pair(0, 0).
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity
import kotlinx.coroutines.flow.FlowCollector

class TotalPlayTimeCollector(
    private val collector: FlowCollector<Pair<Long, Int>>,
    private val useCase: GetHistoryTotalPlayTimeUseCase,
): FlowCollector<List<AppEntity>> {

    override suspend fun emit(value: List<AppEntity>) {
        val result = useCase.gameItemRepository.getAllApps()
        val totalPlayTime = result.map { it.playTime }.sum()
        val resultPair = Pair(totalPlayTime, result.size)
        collector.emit(resultPair)
    }
}
