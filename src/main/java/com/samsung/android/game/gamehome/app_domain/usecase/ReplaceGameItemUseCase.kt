package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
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
