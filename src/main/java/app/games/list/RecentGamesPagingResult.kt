package app.games.list

import androidx.paging.PagingData
import jz.e_2

data class RecentGamesPagingResult(
    val pagingDataFlow: e_2<PagingData<RecentListModel>>
) {
    /**
     * The logged label reads RecentContinuousGamesResult, not the class name, so log searches must
     * use that text.
     */
    override fun toString(): String = "RecentContinuousGamesResult(pagingDataFlow=$pagingDataFlow)"
}
