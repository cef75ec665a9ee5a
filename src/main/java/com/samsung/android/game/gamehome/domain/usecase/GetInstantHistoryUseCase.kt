/*
 * Builds a flow of the signed-in user's instant-play history and fetches it again each time the
 * account name or the settings emit. getInstantRecentGames combines those two sources and returns
 * an empty list for a missing or guest user. Otherwise it maps the repository's results. invoke
 * then passes the manual-IP entries to the update use case, sorts everything newest first and
 * trims the list to the caller's count, with all of this running on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.app_domain.model.HistoryType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.domain.model.RecentModelMapper2
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.util.Locale
import kotlin.math.max

class GetInstantHistoryUseCase(
    private val settingRepository: SettingRepository,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val updateInstantRecentGamesDataUseCase: UpdateInstantRecentGamesDataUseCase,
) {

    operator fun invoke(count: Int): Flow<List<RecentModel>> {
        // The fetch is capped at 40, while takeGames trims with the uncapped count: a count of 100
        // fetches 40, and -1 stays -1.
        val limitedCount = count.coerceAtMost(40)
        return getInstantRecentGames(1, limitedCount)
            .map { (recents, _) ->
                recents
            }
            .onEach { gameModels ->
                updateInstantRecentGamesDataUseCase.invoke(gameModels.filter {
                    // Only MANUAL_IP entries go to the update use case, once per emission and
                    // before sorting.
                    it.type == HistoryType.MANUAL_IP
                })
            }
            .map { games ->
                sortGames(games)

            }.map { games ->
                takeGames(games, count)

            }.flowOn(Dispatchers.IO)

    }

    // A count of -1 means no limit.
    private fun takeGames(games: List<RecentModel>, count: Int): List<RecentModel> {
        return if (count != -1) {
            games.take(count)
        } else {
            games
        }
    }

    private fun sortGames(games: List<RecentModel>): List<RecentModel> {
        // Negating the later of play and install time puts the newest first: times (5, 9) give key
        // -9, which sorts ahead of (7, 3) with key -7; ties fall back to the uppercased title.
        return games.sortedWith(compareBy<RecentModel> { -max(it.lastPlayTime, it.installTime) }
            .thenBy { it.title.uppercase(Locale.getDefault()) })
    }


    private fun getInstantRecentGames(
        offset: Int, maxCount: Int
    ): Flow<Pair<List<RecentModel>, Boolean>> {
        // The settings value is ignored; its emissions only trigger a new fetch.
        return combine(
            samsungAccountSettingProvider.getUserName(), settingRepository.observeSettings()
        ) { userId, _ ->
            if (userId.isEmpty() || samsungAccountSettingProvider.isGuest()) {
                // The repository is not called for an empty user name or a guest.
                Pair(emptyList<RecentModel>(), true)
            } else {
                try {
                    val (games, hasMore) = gameLauncherServiceRepository.getInstantPlays(
                        offset,
                        maxCount
                    )
                    val total = games.map {
                        RecentModelMapper2.map(it)
                    }
                    Pair(total, hasMore)
                } catch (e: Throwable) {
                    AppLogger.e("Error on getting recent games of instant plays : ${e.localizedMessage}")
                    // A failure yields the same empty result as a guest, so the combined flow
                    // keeps emitting instead of terminating.
                    Pair(emptyList<RecentModel>(), true)
                }
            }
        }.onEach {
            // This oldest-first ordering only feeds the log; onEach passes the pair on unchanged.
            val games = it.first.sortedBy {
                it.lastPlayTime
            }.map {
                it.packageName
            }
            AppLogger.d("get instant history $games")
        }
    }
}
