/*
 * Runs two deletion steps in order for one device and package list: play-time records first, then
 * uninstalled game items. If the first step throws, the second never runs.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePlayTimeUseCase(
    private val deletePlayTimeItemUseCase: DeletePlayTimeItemUseCase,
    private val deleteUninstalledGameItemsUseCase: DeleteUninstalledGameItemsUseCase,
) {
    suspend operator fun invoke(deviceGuid: String, packages: List<String>) = withContext(Dispatchers.IO) {
        deletePlayTimeItemUseCase(deviceGuid, packages)
        deleteUninstalledGameItemsUseCase(deviceGuid, packages)
    }
}
