/*
 * Builds a paged stream of games for one curated category, ten per page and without placeholders.
 * Each load asks the legacy service for an inclusive index range that starts at 1. It turns the
 * first returned category's games into models tagged with their position within that page. When
 * the fetch fails or returns no category, it reports an error page instead.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.samsung.android.game.gamehome.app_domain.model.CategoryGamesModel
import com.samsung.android.game.gamehome.app_domain.model.toCategoryGamesModel
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlin.math.max

class GetGamesByCategoryUseCase(
    private val legacyServiceRepository: GameLauncherLegacyRepository,
) {
    companion object

    operator fun invoke(categoryType: String, categoryItemId: String) =
        Pager(
            config =
                PagingConfig(
                    pageSize = 10,
                    enablePlaceholders = false,
                ),
            pagingSourceFactory = { createPagingSource(categoryType, categoryItemId) },
        ).flow.flowOn(Dispatchers.IO)

    private fun createPagingSource(
        categoryType: String,
        categoryItemId: String,
    ): PagingSource<Int, CategoryGamesModel> = CategoryGamesPagingSource(categoryType, categoryItemId)

    inner class CategoryGamesPagingSource(
        private val categoryType: String,
        private val categoryItemId: String,
    ) : PagingSource<Int, CategoryGamesModel>() {
        // Every refresh restarts from the first index, whatever the current scroll position.
        override fun getRefreshKey(state: PagingState<Int, CategoryGamesModel>): Int? = 1

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CategoryGamesModel> {
            // Keys are 1-based inclusive start indices: with key 11 and loadSize 10, end is 20.
            val start = params.key ?: 1
            val end = start + params.loadSize - 1
            AppLogger2.debug("categoryGames load start $start end $end")

            val categoryItem =
                runCatching {
                    legacyServiceRepository.fetchCuratedPage(categoryType, categoryItemId, start, end)
                        .categoryGamesList.getOrNull(0)
                }.getOrNull()

            return categoryItem?.let { item ->
                LoadResult.Page(
                    data =
                        item.games.mapIndexed { idx, game ->
                            game.toCategoryGamesModel(categoryItemId, idx, item.utmInfo)
                        },
                    prevKey = if (start == 1) null else max(1, start), // list start
                    nextKey = if (item.games.size < params.loadSize) null else end + 1,
                )
            } ?: LoadResult.Error(IndexOutOfBoundsException())
        }
    }
}
