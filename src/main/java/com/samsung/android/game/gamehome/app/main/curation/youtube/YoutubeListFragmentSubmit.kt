/*
 * Hands one PagingData to the list adapter, then shows the list and hides the error text that
 * showLoadState shows when a refresh fails.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.view.View
import androidx.paging.PagingData
import com.samsung.android.game.gamehome.app_domain.model.more.MoreVideoInfo

internal suspend fun YoutubeListFragment.submitPagingData(pagingData: PagingData<MoreVideoInfo>) {
    adapter.submitData(pagingData)
    binding.run {
        youtubeList.visibility = View.VISIBLE
        error.visibility = View.GONE
    }
}
