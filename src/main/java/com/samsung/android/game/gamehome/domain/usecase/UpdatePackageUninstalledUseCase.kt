/*
 * Handles a package-uninstall event by looking up the stored game item for that package and
 * throwing WrongParamException if there is none. For an instant game with an id, it first removes
 * the game from the recent instant games through the delete use case. It then marks the item
 * uninstalled, saves it and refreshes the repository. The uninstall is logged only after a real
 * status change.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class UpdatePackageUninstalledUseCase(
    private val bigData: BigData,
    private val gameItemRepository: GameItemRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val deleteRecentInstantGameUseCase: DeleteRecentInstantGameUseCase
) {

    suspend operator fun invoke(packageName: String) = withContext(Dispatchers.Default) {
        val gameItem = gameItemRepository.getGameItemByPackageName(packageName) ?: throw WrongParamException()

        tryCallDeleteRecentInstantGameApi(gameItem)
        trySetGameItemUninstallStatus(gameItem)
    }

    private suspend fun logUninstallEvent(packageName: String) =
        withContext(Dispatchers.IO) {
            val signedIn = samsungAccountSettingProvider.isSignedIn()
            if (!signedIn) {
                // Only signed-out users get the uninstall reported through bigData; nothing is
                // sent for signed-in users.
                bigData.sendUninstall(packageName)
            }
        }

    internal suspend fun tryCallDeleteRecentInstantGameApi(
        gameItem: GameItemEntity
    ) {
        if (gameItem.isInstantGame()) {
            gameItem.instantGameId()?.run {
                // first() suspends until the delete flow emits once, so the status update below
                // waits for it; an instant game with a null id is skipped.
                deleteRecentInstantGameUseCase.deleteRecentInstantGames(listOf(this)).first()
            }
        }
    }

    internal suspend fun trySetGameItemUninstallStatus(
        gameItem: GameItemEntity
    ) {
        val isAlreadyUninstalled = gameItem.isUninstalled()
        // The early return means a repeated uninstall event doesn't rewrite, refresh or log the
        // item again.
        if (isAlreadyUninstalled) return

        // Mark the item as uninstalled
        gameItem.setStatus(2)
        gameItem.setSubStatus(0)

        gameItemRepository.updateGameItem(gameItem)
        gameItemRepository.refresh()

        // Logging runs only on this path, so an item that was already uninstalled is never logged
        // twice.
        logUninstallEvent(gameItem.packageName())
    }
}
