/*
 * Pages a curated list of instant games for one rcuId by requesting a 1-based item range from the
 * game launcher repository on each load. The first slot's games become MoreInstantGameModel items.
 * Each successful load overwrites the three caller-owned title, subtitle and display-type flows.
 * Games whose itemId this instance already delivered are dropped, but the next key is computed
 * from the count before dropping.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.more

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.app_domain.model.more.MoreInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.more.toModel
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LogUtil
import app.morecontent.MoreContentUseCase
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

class InstantGamesPagingSource(
    private val services: MoreContentUseCase,
    private val rcuId: String,
    private val titleFlow: MutableStateFlow<String>,
    private val subTitleFlow: MutableStateFlow<String>,
    private val displayTypeFlow: MutableStateFlow<DisplayType>,
) : PagingSource<Int, MoreInstantGameModel>() {

    /**
     * Ids delivered so far; add is atomic on this concurrent set, and it is never cleared, so it
     * spans every load of this instance.
     */
    private val seenIds = ConcurrentHashMap.newKeySet<String>()

    /**
     * A refresh then arrives with no key, which load treats as item 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MoreInstantGameModel>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MoreInstantGameModel> {
        val userAge = services.samsungAccountSettingProvider.getUserAge()
        // Keys are item positions, not page numbers: key 1 with loadSize 20 asks for items 1 to
        // 20, and a full page makes the next key 21.
        val currentPage = params.key ?: 1
        val endIndex = currentPage + params.loadSize - 1
        LogUtil.debug("braveFen load start $currentPage end $endIndex")
        return try {
            // The rcu's curated page for the user's age, items currentPage to endIndex.
            val response = services.gameLauncherServiceRepository
                .fetchGameDetailPage(rcuId, userAge, currentPage, endIndex)
                .collectSuccess()

            // An empty slot list is reported as a failed load, not an empty last page.
            val curatedListSlot = response.slotList.firstOrNull() ?: return LoadResult.Error(
                IndexOutOfBoundsException()
            )

            titleFlow.value = curatedListSlot.rcuTitle
            subTitleFlow.value = curatedListSlot.rcuSubTitle
            displayTypeFlow.value = curatedListSlot.displayType

            // position is the index within this page and restarts at 0 on each load.
            val uiModels = curatedListSlot.gameList.mapIndexed { index, game ->
                game.toModel(
                    rcuId = rcuId,
                    position = index,
                    utmInfo = curatedListSlot.utmInfo,
                    algoId = curatedListSlot.algoId,
                    abPlanId = "",
                    loopBack = curatedListSlot.loopBack,
                    displayType = curatedListSlot.displayType,
                    slotId = curatedListSlot.slotId,
                    pcAlgoId = curatedListSlot.pcAlgoId,
                )
            }

            val deduped = removeDuplicates(uiModels)
            // nextKey uses the size before deduplication, so a page that only lost duplicates does
            // not end paging.
            LoadResult.Page(
                data = deduped,
                prevKey = if (currentPage == 1) null else max(1, currentPage),
                nextKey = if (uiModels.size >= params.loadSize) endIndex + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    // Keeps only items whose id was not delivered by an earlier page.
    private fun removeDuplicates(list: List<MoreInstantGameModel>): List<MoreInstantGameModel> {
        val result = mutableListOf<MoreInstantGameModel>()
        // The first occurrence wins and order is kept: ids [a, b, a] give [a, b] and a warning for
        // 1 drop, even within one page.
        list.forEach { item ->
            if (seenIds.add(item.itemId)) {
                result.add(item)
            }
        }
        if (result.size < list.size) {
            LogUtil.warn("braveFen drop ${list.size - result.size} duplicated games")
        }
        return result
    }
}
