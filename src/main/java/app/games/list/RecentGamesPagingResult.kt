/*
 * Wraps the paged recent games flow returned by RecentGamesPagingUseCase.
 */
package app.games.list

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

data class RecentGamesPagingResult(
    val pagingDataFlow: Flow<PagingData<RecentListModel>>
) {
    override fun toString(): String = "RecentContinuousGamesResult(pagingDataFlow=$pagingDataFlow)"
}
