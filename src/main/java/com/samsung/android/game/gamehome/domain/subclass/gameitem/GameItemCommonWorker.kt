/*
 * Builds the list of game entries to insert or restore when packages are added, and supplies
 * comparators for sorting entries. generateAddedGameItemList reads the landing-top setting to
 * choose a pivot order id, then walks the package names. Each new or revived entry gets the next
 * id moving away from the pivot and goes through the caller's newGameItem factory. The comparators
 * sort descending by order id, last play time or install time, and break ties with a locale-aware
 * name comparison.
 */
package com.samsung.android.game.gamehome.domain.subclass.gameitem

import com.samsung.android.game.gamehome.data.db.entity.GameItem as GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.define.PackageLists
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import java.text.Collator
import java.util.Locale

object GameItemCommonWorker {

    /**
     * Only returns entries and writes nothing to the repository, but it does set fields on revived
     * entities taken from getList before passing them on.
     */
    fun generateAddedGameItemList(
        settingRepository: GameLauncherSettings,
        gameItemRepository: GameItemRepository,
        toBeAddedPackageNameList: List<String>,
        readdedEnabled: Boolean,
        newGameItem: (item: GameItemEntity) -> GameItemEntity,
    ): List<GameItemEntity> {
        val isDescending = settingRepository.isLibraryAddedGameLandingTop()
        val pivotOrderId = getPivotOrderId(
            isDescending, gameItemRepository
        )
        var orderId = pivotOrderId
        // Worked example: descending with minimum unpinned order id 5 gives ids 4, 3, 2 for three
        // additions, while ascending with maximum 5 gives 6, 7, 8.
        val orderIterateStep = (if (isDescending) -1 else 1).toLong()

        val allItems = gameItemRepository.getList()
        // associateBy keeps the last entity when a package name occurs more than once.
        val allItemsMap = allItems.associateBy { it.packageName }
        val readdOrAddedList = ArrayList<GameItemEntity>()

        // Excluded and blank names are skipped before an id is taken, so they use no order ids. A
        // name repeated in the input yields one entry per occurrence because allItemsMap is never
        // updated.
        toBeAddedPackageNameList
            .filter { !PackageLists.excludedPackages.contains(it) }
            .forEach { packageName ->
                if (packageName.isBlank()) {
                    return@forEach
                }

                if (allItemsMap.containsKey(packageName)) {
                    val existedGameItem = allItemsMap.getValue(packageName)
                    // A removed or library-hidden entry is revived only when readdedEnabled is
                    // true. Otherwise it falls into the else branch below.
                    val isReAddForDeletedOrHiddenApp =
                        (existedGameItem.isRemoved() || existedGameItem.isHiddenOnLibrary()) and readdedEnabled
                    if (isReAddForDeletedOrHiddenApp) {
                        orderId += orderIterateStep
                        // Revival moves the entry to the new position and resets it to installed
                        // and unhidden, leaving its addedTime unchanged.
                        existedGameItem.orderId = orderId
                        existedGameItem.removed = GameItemEntity.REMOVED_STATUS_INSTALLED
                        existedGameItem.hiddenStatus = 0
                        val readdGameItem = newGameItem(existedGameItem)
                        readdOrAddedList.add(readdGameItem)
                        AppLogger.d(
                            "packageName $packageName added as ${existedGameItem.itemType} orderId $orderId"
                        )
                    } else {
                        // An existing entry that is not revived is left out unless its itemType is
                        // 11, in which case it is still returned through newGameItem without a new
                        // order id.
                        if (existedGameItem.itemType == 11) {
                            val persistentShellWrapGameItem = newGameItem(existedGameItem)
                            readdOrAddedList.add(persistentShellWrapGameItem)
                            AppLogger.d("packageName $packageName shell apk already including re-added")
                        }
                    }
                } else {
                    orderId += orderIterateStep
                    // New entries get the current time as addedTime and the next order id.
                    val addedGameItem = GameItemEntity(packageName).apply {
                        addedTime = System.currentTimeMillis()
                        this.orderId = orderId
                    }
                    val addedGameItemReal = newGameItem(addedGameItem)
                    readdOrAddedList.add(addedGameItemReal)
                    AppLogger.d(
                        "packageName $packageName added as ${addedGameItemReal.itemType} orderId $orderId"
                    )
                }
            }
        AppLogger.d("result list size ${readdOrAddedList.size}")
        return readdOrAddedList
    }

    private fun getPivotOrderId(
        isDescending: Boolean, gameItemRepository: GameItemRepository
    ): Long {
        // Pinned items are ignored when choosing the pivot, so additions are numbered relative to
        // unpinned items only.
        val pivotOrderId = if (isDescending) {
            gameItemRepository.getMinOrderIdExceptPinnedItem().also { AppLogger.d("pivot is minOrderId $it") }
        } else {
            gameItemRepository.getMaxOrderIdExceptPinnedItem().also { AppLogger.d("pivot is maxOrderId $it") }
        }.toLong()
        return pivotOrderId
    }

    fun createComparator(
        sortType: Int
    ): java.util.Comparator<GameItemEntity> {
        // The default locale is read when the comparator is built and is used for name
        // comparisons.
        return SortOrderComparator(sortType)
    }

    /**
     * Compares upper-cased game names with a Collator for the locale. A null name compares as an
     * empty string, so unnamed items sort before named ones.
     */
    private class LocalizedNameComparator(private val locale: Locale = Locale.getDefault()) :
        java.util.Comparator<GameItemEntity> {

        private val collator = Collator.getInstance(locale)

        fun compareNames(gameItem1: GameItemEntity, gameItem2: GameItemEntity): Int {
            val name1 = gameItem1.gameName?.uppercase(locale) ?: ""
            val name2 = gameItem2.gameName?.uppercase(locale) ?: ""
            return collator.compare(name1, name2)
        }

        override fun compare(o1: GameItemEntity, o2: GameItemEntity): Int {
            return compareNames(o1, o2)
        }
    }

    private class SortOrderComparator(
        private val sortType: Int,
        private val locale: Locale = Locale.getDefault()
    ) : java.util.Comparator<GameItemEntity> {

        private val nameComparator = LocalizedNameComparator(locale)

        // Sorts descending by the chosen order value, falling back to the name on ties
        fun compareBySortOrder(gameItem1: GameItemEntity, gameItem2: GameItemEntity): Int {
            // Types 0, 2 and 3 use orderId, lastPlayTime and installTime. For example, orderIds 3
            // and 7 give -(3.compareTo(7)) = 1, which places 7 first. Sort type 1 or any other
            // unlisted value sorts by name only.
            val compareValue = when (sortType) {
                0 -> {
                    if (gameItem1.orderId == gameItem2.orderId) {
                        nameComparator.compare(gameItem1, gameItem2)
                    } else {
                        -gameItem1.orderId.compareTo(gameItem2.orderId)
                    }
                }

                2 -> {
                    if (gameItem1.lastPlayTime == gameItem2.lastPlayTime) {
                        nameComparator.compare(gameItem1, gameItem2)
                    } else {
                        -gameItem1.lastPlayTime.compareTo(gameItem2.lastPlayTime)
                    }
                }

                3 -> {
                    if (gameItem1.installTime == gameItem2.installTime) {
                        nameComparator.compare(gameItem1, gameItem2)
                    } else {
                        -gameItem1.installTime.compareTo(gameItem2.installTime)
                    }
                }

                else -> nameComparator.compare(gameItem1, gameItem2)
            }

            return compareValue
        }

        override fun compare(o1: GameItemEntity, o2: GameItemEntity): Int {
            return compareBySortOrder(o1, o2)
        }
    }
}
