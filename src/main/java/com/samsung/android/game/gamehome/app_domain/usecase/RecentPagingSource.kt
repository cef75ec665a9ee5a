/*
 * Pages recent games. Each load reads the stored encrypted access token and the
 * show-instant-in-recent flag once, then asks the use case for games in the 1-based range
 * page..endNumber. The result is sorted by itemType, then by packageName. Keys are start
 * positions, not page indices. Because no refresh key is given, a refresh restarts at position 1.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlin.math.max
import app.games.list.RecentGamesPagingUseCase

class RecentPagingSource(private val task: RecentGamesPagingUseCase) :
    PagingSource<Int, GameItem>() {

    override fun getRefreshKey(state: PagingState<Int, GameItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GameItem> {
        val page = params.key ?: 1
        val endNumber = page + params.loadSize - 1
        ct.e_2.b("recent load start $page end $endNumber")

        // Holds the loaded games and, as third value, whether no more data is left
        val combinedFlow = combine(
            (task.samsungAccountSettingProvider as SamsungAccountSettingProvider).preferences.getString(
                "pref_key_samsung_account_encrypted_access_token",
                ""
            ),
            (task.settingRepository as GameLauncherSettingRepositoryImpl).preferences
                .getBooleanKey("pref_key_show_instant_in_recent", true)
        ) { accessToken, showInstantInRecent ->
            task.loadInstantRecentGames(accessToken, showInstantInRecent, page, endNumber)
        }.first()

        val filteredList = combinedFlow.first().sortedWith(
            compareBy<GameItem>({ it.itemType }, { it.packageName })
        )
        // Example: key 21 with loadSize 20 gives endNumber 40, prevKey 1, and nextKey 41 unless
        // the third value reports no more data. The max call stops prevKey from going below 1, and
        // the first page has no previous key.
        val newOffset = if (page == 1) null else max(1, page - params.loadSize)
        val noMoreData = combinedFlow.third
        val newNextOffset =
            if (noMoreData) null else endNumber + 1

        return LoadResult.Page(
            data = filteredList,
            prevKey = newOffset,
            nextKey = newNextOffset
        )
    }

}
