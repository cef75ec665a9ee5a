/*
 * Emits the repository's pinned game items once. They are first narrowed to those whose package
 * PackageManager reports as installed, then to entries whose isPinned() is true. The read and both
 * filters run on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetPinnedGameItemUseCase(
    private val gameItemRepository: GameItemRepository,
    private val packageManager: PackageManager
) {
    operator fun invoke(): Flow<List<GameItemEntity>> = flow<List<GameItemEntity>> {
        emit(gameItemRepository.getPinnedGameItems())
    }.map { gameItemEntityList ->
        return@map gameItemEntityList.filter { gameItem ->
            isInstalled(gameItem)
        }
    }.map { installedGameItemEntityList ->
        return@map installedGameItemEntityList.filter { installedGameItem ->
            installedGameItem.isPinned()
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Checks the entity's packageName() through the isPackageInstalled extension on the injected
     * PackageManager; the first filter calls it for each item.
     */
    fun isInstalled(it: GameItemEntity): Boolean =
        packageManager.isPackageInstalled(it.packageName())
}
