package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  This use case is to set GameItem's position.
 *  - It is about PIN and MOVE TO TOP of the function.
 * */
class GameItemArrangeUseCase(
    private val gameItemRepository: GameItemRepositoryImpl,
    val type: Int,
) {
    suspend fun setGameItemPosition(pkgName: String) {
        // Type 1 moves the item to the top; any other type pins it.
        when (type) {
            1 -> {
                // Repository work runs on Dispatchers.Default; the caller suspends until it
                // finishes.
                withContext(Dispatchers.Default) {
                    gameItemRepository.setGameItemToTop(pkgName)
                }
            }

            else -> {
                withContext(Dispatchers.Default) {
                    gameItemRepository.setPinToGameItem(pkgName)
                }
            }
        }
    }

    /**
     * The list is passed as given, so its order is the order handed to the repository.
     */
    suspend fun rearrangeLibraryItems(items: ArrayList<String>) {
        withContext(Dispatchers.Default) {
            gameItemRepository.rearrangeLibraryItem(items)
        }
    }
}
