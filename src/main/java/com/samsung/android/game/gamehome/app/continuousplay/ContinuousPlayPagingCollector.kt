/*
 * Keeps only IP1 rows from each paging emission and submits them to the fragment's adapter;
 * submitData suspends, so callers run this in a coroutine.
 */
package com.samsung.android.game.gamehome.app.continuousplay

import androidx.paging.PagingData
import androidx.paging.filter
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel

internal suspend fun ContinuousPlayFragment.collectPagingData(
    pagingData: PagingData<RecentModel>,
) {
    val filteredList: PagingData<RecentModel> = pagingData.filter { recentModel ->
        recentModel.gameType in arrayOf(GameType.IP1)
    }

    continuousPlayAdapter.submitData(filteredList)
}
