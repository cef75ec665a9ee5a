/*
 * Builds a live list of favorite games from the repository's favorite-games flow and the account's
 * marketing-consent flow. Each combined emission goes through pending-item filtering, an installed
 * check, a suspended-flag refresh, sorting and logging, all on the default dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.extension.isSuspended
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetMyGamesUseCase(
    private val context: Context,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val gameItemRepository: GameRepository
) {
    fun observeMyGames(): Flow<List<GameItem>> {
        // combine emits only after both sources have emitted once, then again whenever either
        // emits a new value.
        return combine(
            gameItemRepository.observeFavoriteGames(),
            samsungAccountSettingProvider.observeMarketingConsent()
        ) { items, shown ->
            // Pending items are hidden only while the setting is on
            if (shown) {
                items.filter {
                    !it.isPendingItem()
                }
            } else {
                items
            }
        }.map { games ->
            games.filter {
                // Items for which isItemTypeEleven is true stay even with no package installed;
                // every other item needs its package installed.
                it.isItemTypeEleven() || isPackageInstalled(it.packageName)
            }
        }.map { games ->
            games.forEach {
                if (!it.isItemTypeEleven()) {
                    // The flag is written onto the listed items in place, so each emission
                    // refreshes it on those same objects.
                    it.isSuspended = isPackageEnabled(it.packageName)
                }
            }
            games
        }.map { finalGames ->
            finalGames.sortedWith(compareBy({ -it.pinned }, { it.orderId }))
        }.onEach {
            AppLogger2.log("my games updated ${it.map { that -> that.packageName to that.itemType }}")
        }.flowOn(Dispatchers.Default)
    }

    fun isPackageInstalled(packageName: String): Boolean {
        return context.packageManager.isInstalled(packageName)
    }

    fun isPackageEnabled(packageName: String): Boolean {
        // The package's suspended flag, which the item carries as isSuspended
        return context.packageManager.isSuspended(packageName)
    }

}
