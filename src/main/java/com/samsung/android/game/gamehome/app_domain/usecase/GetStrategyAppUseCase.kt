/*
 * Reads the strategy app package list from settings once and drops empty names. Before emitting,
 * it makes the stored game items' item type match that list. The flow emits a single value, and
 * flowOn runs every step on Dispatchers.Default. The database update happens only when the flow is
 * collected, so a caller that never collects it changes nothing.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.flow.switching.SettingsRepositoryOps

class GetStrategyAppUseCase(
    private val context: Context,
    private val settingRepository: SettingsRepositoryOps,
    private val gameItemRepository: GameItemRepositoryImpl
) {

    fun getStrategyApps(): Flow<List<String>> {
        return flow {
            emit(settingRepository.getStrategyAppList())
        }.onEach {
        }.map { strategyAppList ->
            strategyAppList.filter { it.isNotEmpty() }
        }.onEach { strategyAppList ->
            updateGameItemType(strategyAppList)
        }.map { strategyAppList ->
            strategyAppList.toList()
        }.flowOn(Dispatchers.Default)
    }

    // Marks installed games as strategy apps (type 6) or back to type 1 as the list requires
    private suspend fun updateGameItemType(strategyAppList: List<String>) {
        val listToUpdate = ArrayList<GameItem>()
        val installedAppList: List<GameItem> = gameItemRepository.getAllItems()
        for (app in installedAppList) {
            // An item's type is changed only when it disagrees with the list; items already
            // matching are left out of listToUpdate.
            if (app.isItemTypeSix() && !strategyAppList.contains(app.packageName)) {
                app.itemType = 1
                listToUpdate.add(app)
            }
            if (!app.isItemTypeSix() && strategyAppList.contains(app.packageName)) {
                app.itemType = 6
                listToUpdate.add(app)
            }
        }
        // The repository write is skipped when nothing changed. For example, with list ["a"], item
        // a already of type six, and no other item of type six, listToUpdate stays empty.
        if (listToUpdate.isEmpty()) return
        gameItemRepository.updateItems(listToUpdate)
    }

}
