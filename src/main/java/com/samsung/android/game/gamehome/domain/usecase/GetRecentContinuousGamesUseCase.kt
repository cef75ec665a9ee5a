/*
 * Supplies the signed-in user's recent instant-play games as paged data. invoke builds a Pager
 * whose source loads each page by taking one value from getInstantRecentGames over an inclusive
 * 1-based range. That flow combines the account id with the show-recent-games setting, returns an
 * empty list marked as final when the user is not signed in, the setting is off, the account is
 * restricted or the repository call fails, and otherwise maps the repository's games. Each page is
 * then sorted locally before it is handed to paging.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.domain.model.RecentModelMapper
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.DeviceNameUtil
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class GetRecentContinuousGamesUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val settingRepository: SettingRepository,
) {

    /**
     * The Boolean in the pair marks the last page, and every empty fallback sets it to true so
     * paging stops loading more.
     */
    fun getInstantRecentGames(start: Int, end: Int): Flow<Pair<List<RecentModel>, Boolean>> =
        combine(
            samsungAccountSettingProvider.accountIdFlow(),
            settingRepository.observeShowRecentGames()
        ) { accountId, enabled ->
            if (accountId.isEmpty() || !enabled) {
                return@combine Pair(listOf<RecentModel>(), true)
            }
            // This check runs only after the id and setting checks have passed.
            if (samsungAccountSettingProvider.isAccountRestricted()) {
                return@combine Pair(listOf<RecentModel>(), true)
            }
            try {
                val recentGameList =
                    gameLauncherServiceRepository.getRecentInstantPlays(start, end)
                Pair(
                    recentGameList.first.map { RecentModelMapper.toRecentModel(it) },
                    recentGameList.second
                )
            } catch (throwable: Throwable) {
                // Any failure becomes an empty, final page, so no further pages are requested
                // after an error.
                AppLogger.error("Error on getting recent games of instant plays : " + throwable.localizedMessage)
                Pair(listOf<RecentModel>(), true)
            }
        }

    operator fun invoke(): Flow<PagingData<RecentModel>> {
        // Tablets load 80 items first and other devices 30; each later page asks for PAGE_SIZE,
        // which is 20.
        val initialLoadSize = if (DeviceNameUtil.isTablet(context)) 80 else 30
        val config = PagingConfig(
            pageSize = PAGE_SIZE,
            enablePlaceholders = false,
            initialLoadSize = initialLoadSize
        )
        return Pager(
            config = config,
            pagingSourceFactory = { RecentPagingSource() }
        ).flow
    }

    // Most recent activity (play or install) first, then by title
    private fun sortGames(
        recentGames: List<RecentModel>
    ): List<RecentModel> {
        // The key is the negated later of play and install time, so newer activity sorts first.
        // For example, a game with play time 500 and install time 700 gets -700 and comes before
        // one keyed -600. Ties are ordered by upper-cased title in the default locale. Sorting
        // covers one page only, so the order across pages comes from the repository.
        return recentGames.sortedWith(
            compareBy(
                { -(if (it.lastPlayTime > it.installTime) it.lastPlayTime else it.installTime) },
                { it.title.uppercase(Locale.getDefault()) }
            )
        )
    }

    inner class RecentPagingSource() : PagingSource<Int, RecentModel>() {

        private fun clampToMinPage(page: Int): Int = max(1, page)

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RecentModel> {
            val start = params.key ?: 1
            // With no key and loadSize 30 the range is 1..30; the next load then uses key 31 with
            // loadSize 20, giving 31..50.
            val end = params.loadSize + start - 1

            AppLogger.debug("recent load start $start end $end")
            // first() takes a single snapshot, so later changes to the account or setting do not
            // update a page that is already loaded.
            val result = getInstantRecentGames(start, end).first()
            val recentModels = result.first
            return LoadResult.Page(
                data = sortGames(recentModels),
                prevKey = if (start == 1) null else clampToMinPage(start),
                nextKey = if (result.second) null else end + 1
            )
        }

        /**
         * A refresh always restarts from the first item rather than from the current scroll
         * position.
         */
        override fun getRefreshKey(state: PagingState<Int, RecentModel>): Int =
            ENTRY_POINT_KEY
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val ENTRY_POINT_KEY = 1
    }
}
