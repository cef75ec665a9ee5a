/*
 * Exposes a paged stream of instant games for one rcuId through Jetpack Paging. Each load asks the
 * repository for a 1-based inclusive start..end range, takes the first ranked list of the response
 * and maps each game, together with that list's tracking fields, into a model. A failed call or an
 * empty ranked list becomes a load error. The Pager creates a fresh paging source for each
 * generation, and every refresh restarts at position 1.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.model.InstantGameMapper
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetInstantGamesUseCase(private val gameLauncherServiceRepository: GameLauncherServiceRepository) {
    fun getPagedGames(
        rcuId: String
    ): Flow<PagingData<Any>> {
        return Pager(
            config =
                PagingConfig(
                    pageSize = 10,
                    enablePlaceholders = false
                ),
            pagingSourceFactory = { InstantGamesPagingSource(rcuId) }
        ).flow.flowOn(Dispatchers.IO)
    }

    inner class InstantGamesPagingSource(
        private val rcuId: String
    ) : PagingSource<Int, Any>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            // Keys are 1-based item positions: with Paging's default initial load size of 30, the
            // first load spans 1..30, and each later load of 10 spans the next range, such as
            // 31..40.
            val start = params.key ?: 1
            val end = start + params.loadSize - 1
            AppLogger.debug("braveFen load start $start end $end")
            val response = runCatching {
                gameLauncherServiceRepository.getInstantGames(rcuId, start, end).response.rankedList.getOrNull(0)
            }

            val ranked = response.getOrNull()

            return if (ranked != null) {
                val modelList =
                    ranked.games.mapIndexed { idx, game ->
                        InstantGameMapper.map(
                            game = game,
                            rcuId = rcuId,
                            index = idx,
                            utmInfo = ranked.utmInfo,
                            algoId = ranked.algoId,
                            abPlanId = ranked.abPlanId,
                            loopBack = ranked.loopBack
                        )
                    }
                val prevKey = if (start == 1) null else maxOf(1, start)
                // A page shorter than the requested size is taken as the end of the list, so no
                // further key is given.
                val nextKey = if (ranked.games.size >= params.loadSize) end + 1 else null
                LoadResult.Page(modelList, prevKey, nextKey)
            } else {
                LoadResult.Error(IndexOutOfBoundsException())
            }
        }

        override fun getRefreshKey(state: PagingState<Int, Any>): Int? = 1
    }

    companion object
}
