/*
 * Builds the list of game items to save when packages are added, giving each one an order id
 * stepped from a pivot. getPivotOrderId picks the pivot from the repository: the lowest non-pinned
 * order id when new games go to the top, otherwise the highest. A package with no stored item
 * becomes a new GameItem. A stored item is revived only if it was removed by the user, or hidden
 * while isFrontItem is set. Stored items of type 11 pass through unchanged, and every other stored
 * item is dropped.
 */
package com.samsung.android.game.gamehome.app_domain.subclass.gameitem

import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import app.store.PackageLists
import app.logging.Forest
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import app.flow.switching.SettingsRepositoryOps

internal object GameItemListGenerator {
    suspend fun generateAddedGameItemList(
        settingsRepo: SettingsRepositoryOps,
        gameItemRepo: GameItemRepositoryImpl,
        addedGamePkgList: List<String>,
        isFrontItem: Boolean,
        convertToGameItemFix: (GameItem) -> GameItem
    ): List<GameItem> {
        val isAddedToFront = settingsRepo.isAddNewGameToTop()
        // The counter moves only for revived or new items. For example, with pivot 5 and top
        // placement, three such items get 4, 3 and 2 in list order; with end placement they get 6,
        // 7 and 8.
        var addedOrderId: Long = getPivotOrderId(isAddedToFront, gameItemRepo)
        val currentGameItemList = gameItemRepo.getAllItems().associateBy { it.packageName }
        // Tool packages and blank names are filtered out before mapping, so they never use up an
        // order id.
        return addedGamePkgList.filter {
            !PackageLists.gameToolPackages.contains(it)
        }.filter {
            it.isBlank().not()
        }.map { pkgName: String ->
            if (currentGameItemList.containsKey(pkgName)) {
                val gameItem = currentGameItemList.getValue(pkgName)

                // isFrontItem is the caller's flag and is separate from the top-placement setting.
                // A revived item also has removed reset to 0.
                if (isFrontItem.and(gameItem.isHiddenByUser()) || gameItem.isRemovedByUser) {
                    // Front items count down from the pivot, end items count up
                    addedOrderId += if (isAddedToFront) -1L else 1L

                    gameItem.orderId = addedOrderId
                    gameItem.removed = 0
                    val returnGameItem = convertToGameItemFix.invoke(gameItem)
                    Forest.info("packageName $pkgName added as ${gameItem.itemType} orderId $addedOrderId")
                    returnGameItem
                } else if (gameItem.itemType == 11) { // shell apk
                    val returnGameItem = convertToGameItemFix.invoke(gameItem)
                    Forest.info("packageName $pkgName shell apk already including re-added")
                    returnGameItem
                } else {
                    // Null entries are removed by filterNotNull below, so skipped packages do not
                    // appear in the result.
                    null
                }
            } else {
                addedOrderId += if (isAddedToFront) -1L else 1L
                val returnGameItem = convertToGameItemFix(
                    GameItem(pkgName).apply {
                        addedTime = System.currentTimeMillis()
                        orderId = addedOrderId
                    }
                )
                Forest.info("packageName $pkgName added as ${returnGameItem.itemType} orderId $addedOrderId")
                returnGameItem
            }
        }.filterNotNull().also {
            Forest.info("result list size " + it.size)
        }
    }

    /**
     * Callers pass the top-placement setting here, even though the parameter is named isFrontItem.
     */
    suspend fun getPivotOrderId(isFrontItem: Boolean, gameItemRepo: GameItemRepositoryImpl): Long {
        return if (isFrontItem) {
            gameItemRepo.getMinOrderIdExceptPinnedItem().also {
                Forest.info("pivot is minOrderId $it")
            }
        } else {
            gameItemRepo.getMaxOrderIdExceptPinnedItem().also {
                Forest.info("pivot is maxOrderId $it")
            }
        }
    }
}
