/*
 * Produces a live list of the user's games for display. Game entities from the repository are
 * combined with the hide-hidden-games setting. The list is then filtered by install state, has its
 * isInstalled flags refreshed, is sorted, and is logged. All of this upstream work runs on
 * Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.extension.isAvailable
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetMyGamesUseCase(
    private val context: Context,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val gameItemRepository: GameItemRepository
) {

    operator fun invoke(): Flow<List<GameItemEntity>> {
        // Emits again whenever either source emits. The final sort puts higher order first and
        // breaks ties by title, so orders 5 "A", 5 "B" and 2 come out in that sequence.
        return combine(
            gameItemRepository.observeGameItems(),
            samsungAccountSettingProvider.observeHideHiddenGames()
        ) { items, isHidden ->
            if (isHidden) {
                // Entries flagged hidden are removed only while the setting is on.
                items.filter { !it.isHidden }
            } else {
                items
            }
        }.map { items ->
            items.filter {
                // Manually added games stay even when their package is not installed, while all
                // other games must be installed.
                it.isManual || isPackageInstalled(it.packageName)
            }
        }.map { items ->
            items.onEach {
                // Mutates the entities in place. A manual game whose package is missing keeps its
                // existing isInstalled value.
                if (isPackageInstalled(it.packageName)) {
                    // An installed package that is not available ends up with isInstalled set to
                    // false.
                    it.isInstalled = isPackageAvailable(it.packageName)
                }
            }
        }.map { items ->
            items.sortedWith(compareBy<GameItemEntity> { -it.order }.thenBy { it.title })
        }.onEach { items ->
            AppLogger.log("my games updated ${items.map { it.packageName to it.isFavorite }}")
        }.flowOn(Dispatchers.IO)
    }

    fun isPackageInstalled(packageName: String) =
        context.packageManager.isInstalled(packageName)

    fun isPackageAvailable(packageName: String) =
        context.packageManager.isAvailable(packageName)
}
