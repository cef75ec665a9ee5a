/*
 * Records a new last-play time for one stored game, either directly through tryUpdateLastPlayTime
 * or as a UseCase flow that runs the same check on the IO dispatcher and emits its single Boolean.
 * The package must be installed and stored as a non-pending GameItem. The package's lastUpdateTime
 * is then handed to the item, and the item is written back only when it reports a change, which is
 * the only path that returns true.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamedetail

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.utility.extension.getPackageInfoOrNull
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateGameItemLastPlayTimeTask(
    private val gameItemRepository: GameItemRepositoryImpl,
    private val packageManager: PackageManager,
) : UseCase<Any?, Boolean>() {

    /**
     * The param must be a package name String; the cast throws for anything else.
     */
    override fun createFlow(param: Any?): Flow<Boolean> =
        doTask(param as String).flowOn(Dispatchers.IO)

    private fun doTask(packageName: String): Flow<Boolean> = flow {
        emit(tryUpdateLastPlayTime(packageName))
    }

    suspend fun tryUpdateLastPlayTime(packageName: String): Boolean {
        if (!packageManager.isPackageInstalled(packageName)) {
            return false
        }
        val gameItem = gameItemRepository.findByPackageName(packageName)
        if (gameItem == null) {
            return false
        }
        // Pending items (item type 10 or 11) are never updated, even when installed and stored.
        if (gameItem.isPendingItem()) {
            return false
        }
        val packageInfo = packageManager.getPackageInfoOrNull(packageName)
        // When the package info can't be read, 0 is passed on as the time.
        val lastUpdateTime = packageInfo?.lastUpdateTime ?: 0L
        if (!gameItem.updateLastPlayTime(lastUpdateTime)) {
            return false
        }

        gameItemRepository.updateItems(listOf(gameItem))
        return true
    }
}
