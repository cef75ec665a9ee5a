/*
 * Turns the repository's stream of installed games into recent-game models, sorted and optionally
 * trimmed. Each emission from observeInstalled is filtered, given app info from the package
 * manager, mapped to RecentModel, sorted by recency, then cut to the requested count. flowOn runs
 * the whole chain on the IO dispatcher. Cloud games pass only while the account setting is not
 * hidden, and local or sideloaded games pass only if the package is still installed.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.domain.model.mapToRecentModel
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.utility.extension.loadAppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Locale

class GetRecentGamesUseCase(
    private val context: Context,
    private val gameItemRepository: GameItemRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider
) {
    private val packageManager = context.packageManager

    companion object {
        /**
         * Passing this as count skips the limit and returns every game.
         */
        const val ALL_GAMES : Int = -1
    }

    operator fun invoke(count: Int): Flow<List<RecentModel>> {
        return getInstalledRecentGames()
            .map { games ->
                sortGames(games)
            }
            .map { games ->
                limitGames(games, count)
            }
            .flowOn(Dispatchers.IO)
    }

    private fun limitGames(recentList: List<RecentModel>, count: Int): List<RecentModel> {
        // Any other count goes to take, so 0 yields an empty list and a negative value other than
        // -1 makes take throw IllegalArgumentException.
        return if (ALL_GAMES != count) {
            recentList.take(count)
        } else {
            recentList
        }
    }

    // Latest of play or install time first, then by title
    private fun sortGames(recentList: List<RecentModel>): List<RecentModel> {
        return recentList.sortedWith(compareBy(
            {
                // Negating the time lets the ascending sort put the newest first. For example,
                // play 500 and install 300 gives key -500, which sorts ahead of a game keyed -400.
                // Ties fall through to the uppercased title.
                if (it.lastPlayTime > it.installTime) {
                    -it.lastPlayTime
                } else {
                    -it.installTime
                }
            },
            {
                it.title.uppercase(Locale.getDefault())
            }
        ))
    }

    /**
     * Unlike invoke, this has no flowOn of its own, so it runs in the collector's context.
     */
    fun getInstalledRecentGames(): Flow<List<RecentModel>> {
        return gameItemRepository.observeInstalled()
            .map { games ->
                filterGames(games)
            }
            .map { games ->
                fillAppInfo(games)
            }
            .map { games ->
                games.map { game ->
                    game.mapToRecentModel()
                }
            }
    }

    private suspend fun filterGames(games: List<GameEntity>): List<GameEntity> {
        return games.filter {
            when {
                it.isCloudGame() -> {
                    !samsungAccountSettingProvider.isHidden()
                }

                it.isLocalGame() || it.isSideloadedGame() -> {
                    packageManager.isPackageInstalled(it.packageName)
                }

                else -> {
                    // Games that are none of cloud, local or sideloaded are dropped.
                    false
                }
            }
        }
    }

    private fun fillAppInfo(games: List<GameEntity>): List<GameEntity> {
        return games.map {
            // apply sets appInfo on the same entity objects and returns them.
            it.apply {
                appInfo = packageManager.loadAppInfo(it.packageName)
            }
        }
    }
}
