/*
 * Removes a batch of game items on the IO dispatcher. Installed packages have their app mute
 * cleared first, and entries that are already removed are logged and dropped. The remaining items
 * are written back through updateAll before listeners are told the app list changed. An empty
 * request throws WrongParamException, and a request with nothing left to remove throws
 * NoItemsException.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import android.content.Context
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import com.samsung.android.game.gamehome.utility.extension.setAppMute
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveGameItemUseCase(
    private val context: Context,
    private val gameItemRepository: GameItemRepositoryImpl,
) {

    /**
     * Built once from the context and reused for every mute call of this instance.
     */
    private val soundAssistantManager = SemSoundAssistantManager(context)

    suspend operator fun invoke(
        removingList: List<GameItem>,
    ) {
        withContext(Dispatchers.IO) {
            removeItemsTask(removingList)
        }
    }

    // The removal recipe of the Koin-era twin (domain.usecase.RemoveGameItemUseCase) over this
    // version's entity: installed games get the launcher's mute lifted, items already removed are
    // skipped, the rest are deleted and the app list is refreshed.
    private suspend fun removeItemsTask(removingList: List<GameItem>) {
        if (removingList.isEmpty()) {
            throw WrongParamException()
        }
        val packageManager = context.packageManager
        // The mute is cleared inside the filter, so it happens for every installed item, even one
        // that is then dropped as already removed.
        val items = removingList.filter { item ->
            if (packageManager.isInstalled(item.packageName)) {
                packageManager.setAppMute(soundAssistantManager, item.packageName, false)
            }
            if (!item.isNotRemoved()) {
                AppLogger2.log("${item.packageName} already removed")
            }
            item.isNotRemoved()
        }
        // This is reached only after the mutes above were already changed.
        if (items.isEmpty()) {
            throw NoItemsException()
        }
        AppLogger2.log("remove target games ${items.map { it.packageName }}")
        gameItemRepository.updateAll(items)
        gameItemRepository.notifyAppListChanged()
    }
}
