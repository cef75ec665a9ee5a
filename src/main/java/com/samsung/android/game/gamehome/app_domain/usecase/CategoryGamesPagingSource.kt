package com.samsung.android.game.gamehome.app_domain.usecase

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.gametype.CategoryGamesModel
import com.samsung.android.game.gamehome.app_domain.model.GameType as DomainGameType
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.LegacyServiceRepositoryImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CategoryGames
import domain.GetGamesByCategoryUseCase
import kotlin.math.max

/**
 * [PagingSource] that loads a paginated list of category games through the
 * legacy game launcher service repository, then maps each game into a [CategoryGamesModel].
 *
 * @param useCase         the use case holding the legacy service repository
 * @param categoryType    backend category type key
 * @param categoryItemId  category item identifier used by the backend
 */
class CategoryGamesPagingSource(
    private val useCase: GetGamesByCategoryUseCase,
    private val categoryType: String,
    private val categoryItemId: String,
) : PagingSource<Int, CategoryGamesModel>() {

    /** No refresh key is provided. */
    override fun getRefreshKey(state: PagingState<Int, CategoryGamesModel>): Int? = null

    /**
     * Fetches a page of category games from the backend repository.
     *
     * @return [LoadResult.Page] with mapped [CategoryGamesModel] items on success,
     *         or [LoadResult.Error] when no category games could be loaded.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CategoryGamesModel> {
        // Keys are 1-based item positions rather than page numbers. The first load has no key, so
        // it starts at item 1.
        val page = params.key ?: 1
        // The range is inclusive. Key 1 with loadSize 20 requests items 1 through 20, and the next
        // key becomes 21.
        val endNumber = page + params.loadSize - 1
        ct.e_2.b("categoryGames load start $page end $endNumber")

        // A failing request is treated the same as an empty response
        val games: CategoryGames = runCatching {
            (useCase.legacyRepository as LegacyServiceRepositoryImpl)
                .getCategoryGames(categoryType, categoryItemId, page, endNumber).categoryGamesList.getOrNull(0)
        }.getOrNull() ?: return LoadResult.Error(IndexOutOfBoundsException())

        // Only the first entry of categoryGamesList is used. Rank is the index within this page,
        // so it restarts at 0 on every page. A page shorter than loadSize ends paging.
        return LoadResult.Page(
            data = games.games.mapIndexed { index, item ->
                CategoryGamesModel(
                    utmInfo = games.utmInfo,
                    itemId = item.itemId,
                    landscapeImagesUrl = item.imageUrls?.landscape.orEmpty(),
                    nameOfGame = item.title,
                    categoryGamesRank = index,
                    categoryItemId = categoryItemId,
                    orientation = item.orientation.toString(),
                    gameIconUrl = item.iconUrl,
                    appStoreLink = item.link,
                    company = item.company,
                    restrictedAge = item.restrictedAge,
                    gameType = when (item.gameType) {
                        // Every game type other than IP1 and IP2 becomes STORE_GAME.
                        GameType.IP1 -> DomainGameType.IP1
                        GameType.IP2 -> DomainGameType.IP2
                        else -> DomainGameType.STORE_GAME
                    },
                    packageName = item.packageId.orEmpty(),
                )
            },
            prevKey = if (page == 1) null else max(1, page - params.loadSize),
            nextKey = if (games.games.size < params.loadSize) null else endNumber + 1
        )
    }
}
