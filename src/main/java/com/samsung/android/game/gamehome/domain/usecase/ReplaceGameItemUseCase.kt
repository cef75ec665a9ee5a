/*
 * Refreshes the stored game item after its package is replaced, on the IO dispatcher. It reads the
 * item, then sets version, update time and install time from PackageManager, resets state for a
 * pending system app, and writes the item back. A package with no stored item throws
 * WrongParamException.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.extension.getInstallTime
import com.samsung.android.game.gamehome.utility.extension.getInstalledVersion
import com.samsung.android.game.gamehome.utility.extension.isSystemApp
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplaceGameItemUseCase(
    private val context: Context,
    private val gameItemRepository: GameItemRepository
) {
    suspend operator fun invoke(packageName: String) {
        withContext(Dispatchers.IO) {
            val item = gameItemRepository.getGameItem(packageName) ?: throw WrongParamException()
            item.apply {
                version = context.packageManager.getInstalledVersion(packageName)
                // Stored as the decimal string of epoch milliseconds.
                updatedTime = System.currentTimeMillis().toString()
                installTime = context.packageManager.getInstallTime(packageName)
                if (isPending &&
                    context.packageManager.isSystemApp(packageName)
                ) {
                    // Only a pending item whose package is a system app changes state here; others
                    // keep theirs.
                    state = 0
                }
            }
            // Written back once, after all fields are set.
            gameItemRepository.updateGameItem(item)
        }
    }
}
