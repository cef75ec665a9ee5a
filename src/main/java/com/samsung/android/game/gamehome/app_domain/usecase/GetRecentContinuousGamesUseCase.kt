package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.model.fromRecentItem
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.DeviceType
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class GetRecentContinuousGamesUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val settingRepository: SettingsRepositoryOps,
) {
    /**
     * Returns a [Flow] that emits the recent games in the given range, or empty lists when there
     * is no account, the game setting is off, the account check fails or the request fails.
     *
     * @param start Inclusive starting offset for the page request.
     * @param end Inclusive ending offset for the page request.
     */
    fun getInstantRecentGames(
        start: Int,
        end: Int,
    ): Flow<Triple<List<RecentModel>, List<*>, Boolean>> = combine(
        samsungAccountSettingProvider.observeAccountId(),
        settingRepository.updateFlow(),
    ) { accountId, gameSetting ->
        // Nothing to load without an account or with the setting off.
        val shouldSkip = accountId.isEmpty() || !gameSetting
        if (shouldSkip) {
            return@combine Triple(emptyList(), emptyList<Any?>(), true)
        }
        if (samsungAccountSettingProvider.isChildUser()) {
            return@combine Triple(emptyList(), emptyList<Any?>(), true)
        }
        try {
            val result = gameLauncherServiceRepository.getRecentGames(start, end).collectSuccess()
            val recentModels = result.recentResult.recentList.map { it.fromRecentItem() }
            // The third value tells the pager that the server has no more items.
            Triple(recentModels, result.myGameInfos, result.endOfList == "Y")
        } catch (e: Throwable) {
            // Log and return a safe fallback instead of propagating the failure.
            AppLogger2.error("Error on getting recent games of instant plays : ${e.localizedMessage}")
            Triple(emptyList(), emptyList<Any?>(), true)
        }
    }

    /**
     * Returns a [Flow] of paged recent games.
     */
    fun getRecentGamesPaged(): Flow<PagingData<RecentModel>> {
        return Pager(
            PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = if (DeviceType.isTablet(context)) 80 else 30,
            ),
        ) {
            RecentPagingSource()
        }.flow
    }

    fun sortRecentGames(fetchedList: List<RecentModel>): List<RecentModel> {
        return fetchedList.sortedWith(
            compareBy(
                // Sort primarily by the most recent activity (lastPlayTime or installTime).
                { if (it.lastPlayTime > it.installTime) -it.lastPlayTime else -it.installTime },
                // Fall back to alphabetical order when activity timestamps are identical.
                { it.title.uppercase(Locale.getDefault()) },
            ),
        )
    }

    /**
     * PagingSource that loads recent games by inclusive start and end offsets.
     */
    inner class RecentPagingSource : PagingSource<Int, RecentModel>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RecentModel> {
            val start = (params.key ?: START_INDEX)
            val end = start + params.loadSize - 1
            AppLogger2.debug("recent load start $start end $end")

            val instantResult = getInstantRecentGames(start, end).first()

            val mergedList = instantResult.first
            return LoadResult.Page(
                data = sortRecentGames(mergedList),
                prevKey = if (start == START_INDEX) {
                    null
                } else {
                    clampPage(start)
                },
                nextKey = if (!instantResult.third) end + 1 else null,
            )
        }

        override fun getRefreshKey(state: PagingState<Int, RecentModel>) = START_INDEX

        fun clampPage(page: Int) = maxOf(START_INDEX, page)
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val START_INDEX = 1
    }
}
