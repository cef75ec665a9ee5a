/*
 * Downstream adapter used by PlayTimeListFlow. On each upstream emission it discards the emitted
 * list, reads every app from the use case's repository, sorts them with a comparator picked by
 * sortType and emits the sorted list.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemCommonWorker
import kotlinx.coroutines.flow.FlowCollector

class PlayTimeListCollector(
    private val collector: FlowCollector<List<AppEntity>>,
    private val useCase: GetHistoryTotalPlayTimeListUseCase,
    private val sortType: Int
) : FlowCollector<List<AppEntity>> {

    override suspend fun emit(value: List<AppEntity>) {
        // sortedWith returns a new list and is stable, so apps that compare equal keep the
        // repository's order.
        val result = useCase.gameItemRepository.getAllApps().sortedWith(
            when (sortType) {
                0 -> HistoryScoreComparator()
                1 -> GameItemCommonWorker.SortKeyComparator()
                2 -> HistoryLastPlayedComparator()
                else -> HistoryPlayTimeComparator()
            }
        )

        collector.emit(result)
    }
}
