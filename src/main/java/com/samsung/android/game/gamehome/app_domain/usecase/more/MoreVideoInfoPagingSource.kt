/*
 * Pages a curated video list for one rcuId. Each load requests a 1-based item range from the game
 * launcher repository and turns the first slot's videos into items through toVideoInfo. Every
 * successful load also overwrites the title and subtitle flows. Items are typed Any, and no
 * deduplication is done.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.more

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.samsung.android.game.gamehome.app_domain.model.more.toVideoInfo
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LogUtil
import app.morecontent.MoreContentUseCase
import kotlin.math.max

class MoreVideoInfoPagingSource(
    private val services: MoreContentUseCase,
    private val rcuId: String,
    private val titleFlow: MutableStateFlow<String>,
    private val subTitleFlow: MutableStateFlow<String>,
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val userAge = services.samsungAccountSettingProvider.getUserAge()
        val currentPage = params.key ?: 1
        // The range is inclusive: key 21 with loadSize 10 requests items 21 to 30.
        val endIndex = currentPage + params.loadSize - 1
        LogUtil.debug("MoreVideos load start $currentPage end $endIndex")
        return try {
            // The rcu's curated page for the user's age, items currentPage to endIndex.
            val response = services.gameLauncherServiceRepository
                .fetchGameDetailPage(rcuId, userAge, currentPage, endIndex)
                .collectSuccess()

            // A response with no slot yields an error result, not an empty page.
            val curatedListSlot = response.slotList.firstOrNull() ?: return LoadResult.Error(
                IndexOutOfBoundsException()
            )

            titleFlow.value = curatedListSlot.rcuTitle
            subTitleFlow.value = curatedListSlot.rcuSubTitle

            // The index passed to toVideoInfo restarts at 0 on every page.
            val uiModels = curatedListSlot.videoList.mapIndexed { index, video ->
                video.toVideoInfo(rcuId, index, curatedListSlot.utmInfo, curatedListSlot.algoId, "", curatedListSlot.loopBack)
            }

            // A page shorter than loadSize ends paging; a full page makes endIndex + 1 the next
            // key.
            LoadResult.Page(
                data = uiModels,
                prevKey = if (currentPage == 1) null else max(1, currentPage),
                nextKey = if (curatedListSlot.videoList.size >= params.loadSize) endIndex + 1 else null
            )
        } catch (e: Exception) {
            // An exception from fetching or mapping becomes an error result instead of reaching
            // the pager.
            LoadResult.Error(e)
        }
    }
}
