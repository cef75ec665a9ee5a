/*
 * Removes the requested games on the IO dispatcher. It looks each package name up in the
 * repository and uninstalls the package when the stored item is installed or downloaded. Items not
 * already marked removed get their state and flag reset, and are then deleted and the repository
 * refreshed. An empty request throws WrongParamException, and a request leaving nothing to delete
 * throws NoItemsException.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.extension.uninstallApp
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveGameItemUseCase(
    private val context: Context,
    private val gameItemRepository: GameItemRepository
) {
    /**
     * Created once per use case and shared by every uninstallPackage call.
     */
    private val soundAssistantManager = SemSoundAssistantManager(context)

    suspend operator fun invoke(removeList: List<String>) {
        withContext(Dispatchers.IO) {
            if (removeList.isEmpty()) {
                throw WrongParamException()
            }
            // Keyed by package name so requested names not stored are dropped by the filter below,
            // e.g. ["a","x"] with only "a" stored yields one item.
            val gameList = gameItemRepository.getAllGameItems()
                .associateBy { it.packageName }

            val items = removeList
                .filter(gameList::containsKey)
                .map(gameList::getValue)
                .mapNotNull { currentItem ->
                    if (currentItem.isInstalled || currentItem.isDownloaded) {
                        // Runs before the isRemoved check, so an item already marked removed but
                        // still installed or downloaded is uninstalled yet left out of the delete.
                        uninstallPackage(currentItem.packageName)
                    }
                    if (currentItem.isRemoved) {
                        AppLogger.log("${currentItem.packageName} already removed")
                        return@mapNotNull null
                    } else {
                        // These values are set on the same objects handed to deleteItems.
                        currentItem.state = 1
                        currentItem.flag = 0
                        currentItem
                    }
                }

            // Reached when every requested name is unknown or already removed; nothing is deleted
            // or refreshed then.
            if (items.isEmpty()) {
                throw NoItemsException()
            }

            AppLogger.log("remove target games ${items.map { it.packageName }}")
            gameItemRepository.deleteItems(items)
            gameItemRepository.refresh()
        }
    }

    fun uninstallPackage(packageName: String) {
        val packageManager = context.packageManager
        packageManager.uninstallApp(soundAssistantManager, packageName, false)
    }
}
