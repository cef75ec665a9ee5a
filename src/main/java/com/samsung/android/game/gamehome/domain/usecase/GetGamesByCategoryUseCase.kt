/*
 * Exposes a paged flow of the games in one category from the game launcher service. Pager creates
 * a new CategoryGamesPagingSource for each generation. Each load requests an inclusive
 * start-to-end range and maps the first category in the response into CategoryGameItem values.
 * Keys are 1-based item positions rather than page numbers, and loading runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.model.CategoryGameItem
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class GetGamesByCategoryUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {

    inner class CategoryGamesPagingSource(
        val categoryType: String,
        val categoryItemId: String
    ) : PagingSource<Int, CategoryGameItem>() {
        override fun getRefreshKey(state: PagingState<Int, CategoryGameItem>): Int? {
            //note. 이 값은 최초 1로 고정해서 다시 호출안해줌.
            return 1
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CategoryGameItem> {
            // With pageSize 10, the first load uses Paging's default initial size of 30 and asks
            // for items 1 to 30; a full result gives next key 31, and that load asks for 31 to 40.
            val page = params.key ?: 1

            val loadSize = params.loadSize
            val start = page
            val end = page + loadSize - 1
            AppLogger.debug("categoryGames load start $start end $end")
            // A failed request and a response with no category entry both become null and fall
            // through to the error result below.
            val result = runCatching {
                gameLauncherServiceRepository.getCategoryGames(
                    categoryType,
                    categoryItemId,
                    start,
                    end
                ).categoryGames.getOrNull(0)
            }.getOrNull()
            // The index restarts at 0 on every load, so it is the position within this load, not
            // within the whole list.
            result?.let { categoryGames ->
                val transform = categoryGames.games.mapIndexed { index, it ->
                    CategoryGameItem.create(it, categoryItemId, index, categoryGames.utmInfo)
                }
                // A short result, with fewer games than loadSize, ends paging with a null next
                // key; the load at key 1 has no previous key.
                return LoadResult.Page(
                    data = transform,
                    prevKey = if (page == 1) null else max(1, page),
                    nextKey = if (categoryGames.games.size >= loadSize) page + loadSize else null
                )
            }
            return LoadResult.Error(IndexOutOfBoundsException())
        }
    }

    /**
     * Each call builds a new Pager and flow; with placeholders off, the list grows only as pages
     * arrive.
     */
    operator fun invoke(categoryType: String, categoryItemId: String) = Pager(
        PagingConfig(
            pageSize = 10,
            enablePlaceholders = false
        )
    ) {
        CategoryGamesPagingSource(categoryType, categoryItemId)
    }.flow.flowOn(Dispatchers.IO)
}
