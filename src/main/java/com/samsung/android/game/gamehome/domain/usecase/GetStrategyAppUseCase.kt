/*
 * Builds a one-shot flow that fails with NotSupportedStateException when the strategy feature is
 * unsupported. Otherwise it reads the strategy package list from settings and syncs each stored
 * game item's gameType against it. It then emits only those packages installed on the device.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.utility.StrategyUtility
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetStrategyAppUseCase(
  private val context: Context,
  private val settingRepository: SettingRepository,
  private val gameItemRepository: GameItemRepository
) {

  /**
   * flowOn runs the whole chain on Dispatchers.IO, including the throw and the database sync.
   */
  operator fun invoke() = flow {
    emit(StrategyUtility.isNotSupported(context, settingRepository))
  }.onEach { isNotSupported -> if (isNotSupported) throw NotSupportedStateException() }
    .map { settingRepository.getStrategyApps() }
    .onEach(::updateGameItemType)
    .map { it.filter(::isInstalledPackage) }
    .flowOn(Dispatchers.IO)

  fun isInstalledPackage(packageName: String) =
    context.packageManager.isPackageInstalled(packageName)

  /**
   * Example: a listed package stored with type 1 qualifies and becomes 6.
   */
  fun shouldSetStrategyType(gameItem: GameItemEntity, strategyAppList: List<String>) =
    gameItem.gameType != 6 && strategyAppList.contains(gameItem.packageName)

  /**
   * Reverse of shouldSetStrategyType: an item left at 6 after its package leaves the list is reset
   * to 1.
   */
  fun shouldClearStrategyType(gameItem: GameItemEntity, strategyAppList: List<String>) =
    gameItem.gameType == 6 && !strategyAppList.contains(gameItem.packageName)

  private suspend fun updateGameItemType(strategyAppList: List<String>) {
    val gameItemList = gameItemRepository.getGameItems()
    val updatedItems = mutableListOf<GameItemEntity>()

    gameItemList.forEach {
      if (shouldSetStrategyType(it, strategyAppList)) {
        // Mutates the repository's entity in place before writing it back.
        it.gameType = 6
        updatedItems.add(it)
      }
      // The two checks require opposite gameType 6 values, so an item is added at most once.
      if (shouldClearStrategyType(it, strategyAppList)) {
        it.gameType = 1
        updatedItems.add(it)
      }
    }

    // With an unchanged list, repeat runs find nothing to change and skip the write.
    if (updatedItems.isNotEmpty()) {
      gameItemRepository.updateGameItems(updatedItems)
    }
  }
}
