/*
 * Turns the repository's stream of recent games into a sorted, size-limited list of RecentModel
 * for display. Each repository emission is filtered by the account setting and by installed
 * packages, then marked pinned by a launcher lookup, converted, sorted and truncated. All of these
 * steps run on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.model.fromRecentGameEntity
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemSubRecent
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import com.samsung.android.game.gamehome.utility.extension.getLauncherResolveInfo
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetRecentGamesUseCase(
    private val context: Context,
    private val gameItemRepository: GameRepository,
    private val samsungAccountSettingProvider: AccountSettingService
) {

    private val packageManager: PackageManager = context.packageManager

    /**
     * flowOn covers every operator above it, including the filtering and package lookups in
     * getInstalledRecentGames.
     */
    operator fun invoke(displayCount: Int): Flow<List<RecentModel>> = getInstalledRecentGames()
        .map(::sortByRecent)
        .map { takeFirst(it, displayCount) }
        .flowOn(Dispatchers.IO)

    private fun getInstalledRecentGames() = gameItemRepository
        .observeRecentGames()
        .map{ filterGames(it) }
        .map(::attachPackageInfo)
        .map { it.map(GameItemSubRecent::fromRecentGameEntity) }

    private suspend fun filterGames(games: List<GameItemSubRecent>): List<GameItemSubRecent> {
        val result = mutableListOf<GameItemSubRecent>()
        games.forEach {
            val isMatching = when {
                // This branch is checked first, so an entry with this flag is kept only for a
                // non-child account, whatever its other flags.
                it.isTypeTenOrEleven -> !samsungAccountSettingProvider.isChildUser()
                // The other kept types need their package installed; entries matching no branch
                // are dropped.
                it.isItemTypeZero || it.isItemTypeTwelve -> packageManager.isInstalled(
                    it.packageName
                )

                else -> false
            }

            if (isMatching) {
                result.add(it)
            }
        }

        return result
    }

    /**
     * apply sets pinned on the repository's own objects and returns those same instances.
     */
    private fun attachPackageInfo(games: List<GameItemSubRecent>) =
        games.map { game ->
            game.apply {
                pinned = packageManager.getLauncherResolveInfo(game.packageName) != null
            }
        }

    companion object {

        private fun takeFirst(
            recentModels: List<RecentModel>,
            count: Int
        ): List<RecentModel> {
            // A count of -1 returns the whole list, and a count larger than the list also returns
            // everything; take throws on counts below -1.
            return when (count) {
                -1 -> recentModels
                else -> recentModels.take(count)
            }
        }

        private fun sortByRecent(arrangedGames: List<RecentModel>): List<RecentModel> =
            arrangedGames.sortedWith(compareBy({ recentSortKey(it) }, { titleSortKey(it) }))

        private fun recentSortKey(model: RecentModel) =
            if (model.lastPlayTime > model.installTime) -model.lastPlayTime
            else -model.installTime

        /**
         * Upper-casing makes the title tiebreak ignore case, following the device's default
         * locale.
         */
        private fun titleSortKey(model: RecentModel) =
            model.title.uppercase(Locale.getDefault())
    }
}
