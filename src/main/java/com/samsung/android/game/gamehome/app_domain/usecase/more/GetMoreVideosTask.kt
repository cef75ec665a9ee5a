/*
 * Builds a paged list of videos for one rcu id and exposes the list's title and subtitle alongside
 * it. getMoreVideos creates two state flows and a Pager. Each load of the Pager's paging source
 * fetches an item range for the user's age, writes the first slot's title and subtitle into the
 * flows, and maps the response's video list using that slot's tracking fields. The caller receives
 * one bundle holding these flows.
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
import com.samsung.android.game.gamehome.app_domain.model.more.toVideoInfo
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The parameter passed to the use case is the rcu id, and the user age is read from the account
 * service on each load.
 */
class GetMoreVideosTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val samsungAccountSettingProvider: AccountSettingService
) : UseCase<String, GetMoreVideosTask.MoreVideosResult>() {

    override fun createFlow(param: String): Flow<MoreVideosResult> {
        return getMoreVideos(param)
    }

    data class MoreVideosResult(
        val rcuTitleFlow: Flow<String>,
        val rcuSubTitleFlow: Flow<String>,
        val pagingDataFlow: Flow<PagingData<Any>>
    )

    fun getMoreVideos(
        rcuId: String,
    ): Flow<MoreVideosResult> {
        /**
         * Every paging source the Pager creates writes into these same two flows, so the headers
         * survive invalidation.
         */
        val rcuTitleFlow = MutableStateFlow("")
        val rcuSubTitleFlow = MutableStateFlow("")
        /**
         * Placeholders are off, so the list only grows as pages arrive.
         */
        val pagingDataFlow = Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
            MoreVideoInfoPagingSource(rcuId, rcuTitleFlow, rcuSubTitleFlow)
        }.flow
        /**
         * A single emission is made, and later updates travel inside the bundled flows.
         */
        return flowOf(
            MoreVideosResult(
                rcuTitleFlow.asStateFlow(),
                rcuSubTitleFlow.asStateFlow(),
                pagingDataFlow
            )
        )
    }

    private inner class MoreVideoInfoPagingSource(
        private val rcuId: String,
        private val rcuTitleFlow: MutableStateFlow<String>,
        private val rcuSubTitleFlow: MutableStateFlow<String>,
    ) : PagingSource<Int, Any>() {
        /**
         * Refresh always starts again from item 1.
         */
        override fun getRefreshKey(state: PagingState<Int, Any>): Int {
            return 1
        }

        /**
         * Keys are 1-based item positions, and each request covers start through end inclusive.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            val userAge = samsungAccountSettingProvider.getUserAge()
            val start = params.key ?: 1 // when the key it's null, it's going to be the First Page.
            // Example: start 31 with loadSize 10 requests items 31 to 40.
            val end = start + params.loadSize - 1

            AppLogger2.log("MoreVideos load start $start end $end")
            try {
                // The rcu's curated page for the user's age, items start to end.
                val response = gameLauncherServiceRepository.fetchGameDetailPage(
                    rcuId,
                    userAge,
                    start,
                    end
                ).collectSuccess()
                // A slot is still required even though the items come from videoList, because the
                // header and tracking fields are taken from it.
                val rcuSlotResponse = response.slotList.firstOrNull()
                if (rcuSlotResponse != null) {
                    rcuTitleFlow.value = rcuSlotResponse.rcuTitle
                    rcuSubTitleFlow.value = rcuSlotResponse.rcuSubTitle

                    // Videos come from the response's top-level list, not from the slot, and index
                    // restarts at 0 on every page.
                    val gameList = response.videoList.mapIndexed { index, model ->
                        model.toVideoInfo(
                            rcuId,
                            index,
                            rcuSlotResponse.utmInfo,
                            rcuSlotResponse.algoId,
                            "",
                            rcuSlotResponse.loopBack
                        )
                    }
                    // nextKey is derived from the video count: fewer than loadSize videos means
                    // the end was reached.
                    return LoadResult.Page(
                        data = gameList,
                        prevKey = if (start == 1) null else kotlin.math.max(
                            1,
                            start
                        ), // When the start is 1, prevKey is set to null, as it is already the first page.
                        nextKey = if (response.videoList.size >= params.loadSize) end + 1
                        else null
                    )
                } else {
                    // A response with no slots is an error even if videos were returned.
                    return LoadResult.Error(IndexOutOfBoundsException())
                }
            } catch (e: Exception) {
                // Exceptions from the fetch or the mapping are returned as an Error result instead
                // of being thrown to the Pager.
                return LoadResult.Error(e)
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
