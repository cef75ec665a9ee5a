package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.view.View
import androidx.paging.PagingData

internal suspend fun YoutubeListFragment.submitPagingData(pagingData: PagingData<CurationItem>) {
    adapter.submitData(pagingData)
    // Visibility changes only after submitData returns.
    binding.run {
        youtubeList.visibility = View.VISIBLE
        error.visibility = View.GONE
    }
}
