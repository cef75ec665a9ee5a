/*
 * Builds a paged list of instant games for one rcu id, along with the list's title, subtitle and
 * display type. getMoreInstantGames creates three state flows and a Pager. Each load of the
 * Pager's paging source fetches a range of items for the user's age from the game launcher
 * repository. The load writes the first slot's header fields into those flows and maps that slot's
 * games into models. The caller gets a single bundle, and its header flows keep their initial
 * values until a load returns a slot.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.more

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app_domain.model.more.MoreInstantGameMapper
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The use-case parameter is an rcu id, and the account service supplies the user age sent with
 * every range request.
 */
class GetMoreInstantGamesTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val samsungAccountSettingProvider: AccountSettingService
) : UseCase<String, GetMoreInstantGamesTask.MoreInstantGamesResult>() {

    override fun createFlow(param: String): Flow<MoreInstantGamesResult> {
        return getMoreInstantGames(param)
    }

    data class MoreInstantGamesResult(
        val rcuTitleFlow: Flow<String>,
        val rcuSubTitleFlow: Flow<String>,
        val displayTypeFlow: Flow<DisplayType>,
        val pagingDataFlow: Flow<PagingData<Any>>
    )

    fun getMoreInstantGames(
        param: String,
    ): Flow<MoreInstantGamesResult> {
        /**
         * These flows are shared with every paging source the Pager's factory builds, so a source
         * created after invalidation writes into the same flows the caller already holds.
         */
        val rcuTitleFlow = MutableStateFlow("")
        val rcuSubTitleFlow = MutableStateFlow("")
        val displayTypeFlow = MutableStateFlow(DisplayType.UNKNOWN)
        /**
         * With the Paging library's default, the first load asks for three times pageSize, so
         * items 1 to 30.
         */
        val pagingDataFlow = Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
            InstantGamesPagingSource(param, rcuTitleFlow, rcuSubTitleFlow, displayTypeFlow)
        }.flow
        /**
         * flowOf emits the bundle once, and later changes reach the caller only through the flows
         * inside it.
         */
        return flowOf(
            MoreInstantGamesResult(
                rcuTitleFlow.asStateFlow(),
                rcuSubTitleFlow.asStateFlow(),
                displayTypeFlow.asStateFlow(),
                pagingDataFlow
            )
        )
    }

    private inner class InstantGamesPagingSource(
        private val rcuId: String,
        private val rcuTitleFlow: MutableStateFlow<String>,
        private val rcuSubTitleFlow: MutableStateFlow<String>,
        private val displayTypeFlow: MutableStateFlow<DisplayType>,
    ) : PagingSource<Int, Any>() {
        /**
         * Every refresh reloads from item 1, whatever position was last shown.
         */
        override fun getRefreshKey(state: PagingState<Int, Any>): Int {
            return 1
        }

        /**
         * Keys are 1-based item positions, not page numbers, and each load asks for start through
         * end inclusive.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            val userAge = samsungAccountSettingProvider.getUserAge()
            val start = params.key ?: 1 // when the key it's null, it's going to be the First Page.
            // Example: key null with loadSize 30 gives start 1 and end 30; if 30 games come back,
            // nextKey is 31, and a following loadSize of 10 asks for 31 to 40.
            val end = start + params.loadSize - 1

            AppLogger2.log("braveFen load start $start end $end")
            try {
                val response = collectSuccess(
                    gameLauncherServiceRepository.fetchGameDetailPage(
                        rcuId,
                        userAge,
                        start,
                        end
                    )
                )
                // Only the first slot is read, and any further slots in the response are ignored.
                val rcuSlotResponse = response.slotList.firstOrNull()
                if (rcuSlotResponse != null) {
                    // Every successful page overwrites the header, so the values come from the
                    // most recent load.
                    rcuTitleFlow.value = rcuSlotResponse.rcuTitle
                    rcuSubTitleFlow.value = rcuSlotResponse.rcuSubTitle
                    displayTypeFlow.value = rcuSlotResponse.displayType

                    // index counts from 0 within this page and restarts on each load, so it is not
                    // the absolute list position.
                    val gameList = rcuSlotResponse.gameList.mapIndexed { index, model ->
                        MoreInstantGameMapper.toModel(
                            model,
                            rcuId,
                            index,
                            rcuSlotResponse.utmInfo,
                            rcuSlotResponse.algoId,
                            "",
                            rcuSlotResponse.loopBack,
                            rcuSlotResponse.displayType,
                            rcuSlotResponse.slotId,
                            rcuSlotResponse.pcAlgoId
                        )
                    }
                    // A page with fewer games than loadSize ends appending because nextKey becomes
                    // null, while a full page points at the item after end.
                    return LoadResult.Page(
                        data = gameList,
                        prevKey = if (start == 1) null else kotlin.math.max(
                            1,
                            start
                        ), // When the start is 1, prevKey is set to null, as it is already the first page.
                        nextKey = if (rcuSlotResponse.gameList.size >= params.loadSize) end + 1
                        else null
                    )
                } else {
                    // A response with no slots becomes a load error rather than an empty page.
                    return LoadResult.Error(IndexOutOfBoundsException())
                }
            } catch (e: Exception) {
                // Exceptions from the fetch or the mapping are returned as an Error result instead
                // of propagating out of load.
                return LoadResult.Error(e)
            }
        }
    }

    companion object {
        /**
         * This is the page size for appends, and the initial load uses a multiple of it.
         */
        private const val PAGE_SIZE = 10
    }
}
