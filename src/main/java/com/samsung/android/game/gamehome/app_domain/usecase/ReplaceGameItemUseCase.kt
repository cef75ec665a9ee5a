package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.getFirstInstallTime
import com.samsung.android.game.gamehome.utility.extension.isSystemApp
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  This use case is to replace GameItem by install and uninstall.
 * */
class ReplaceGameItemUseCase(
    private val context: Context,
    private val gameItemRepository: GameItemRepositoryImpl,
) {
    suspend fun replaceGameItem(pkgName: String) {
        // Runs on Dispatchers.Default and suspends the caller until the replacement is done.
        withContext(Dispatchers.Default) {
            gameItemRepository.replaceGameItem(context, pkgName)
        }
    }
}

/**
 * The stored item of a replaced (reinstalled or updated) package takes the new install time; a
 * pending item (type 10 or 11) whose package is now a system app becomes an installed game (type
 * 0). An unknown package throws before anything is written. (The Koin-era twin's recipe; this
 * version's item has no version or update-time field.)
 */
private suspend fun GameItemRepositoryImpl.replaceGameItem(context: Context, packageName: String) {
    val item = findByPackageName(packageName) ?: throw WrongParamException()
    item.installTime = context.packageManager.getFirstInstallTime(packageName)
    if (item.isPendingItem() && context.packageManager.isSystemApp(packageName)) {
        item.itemType = 0
    }
    updateItems(listOf(item))
}
