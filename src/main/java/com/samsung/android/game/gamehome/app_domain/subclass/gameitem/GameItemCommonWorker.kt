package com.samsung.android.game.gamehome.app_domain.subclass.gameitem

import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.define.PackageLists
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import java.text.Collator
import java.util.Locale

 internal object GameItemCommonWorker {

     suspend fun generateAddedGameItemList(
         settingRepository: SettingsRepositoryOps,
         gameRepository: GameRepository,
         packages: List<String>,
         isBoot: Boolean,
         change: (GameItem) -> GameItem
     ): List<GameItem> {
         // pivot set to determine whether the item is added on top or bottom
         val isDescendingOrder = settingRepository.isDescendingOrder()
         // Each new or re-added item moves one step past the pivot. Ascending from a max of 5
         // gives 6, 7, and descending from a min of 5 gives 4, 3, so added items stay together at
         // one end of the order.
         var pivotId = getPivotOrderId(isDescendingOrder, gameRepository)
         val multiplier = if (isDescendingOrder) -1 else 1


         val oldGameItemList = gameRepository.clearAll()
         // If two old items share a package name, associateBy keeps the last one.
         val oldGameItemMap = oldGameItemList.associateBy { it.packageName }

         // new game item list for newly added items
         val newGameItemList = mutableListOf<GameItem>()

         // remove system packages from target packages list
         val filteredPackages = packages.filterNot { it in PackageLists.systemPackages }

         for (pkg in filteredPackages) {
             // skip blank package names
             if (pkg.isBlank()) {
                 continue
             }

             // An existing item is returned only when it is re-added on boot or has item type 11.
             // Every other existing item is left out of the result.
             if (oldGameItemMap.containsKey(pkg)) {
                 val oldItem = oldGameItemMap.getValue(pkg)
                 if ((oldItem.isHiddenByUser() || oldItem.isRemovedByUser) and isBoot) {
                     // re-add hidden or removed items on boot
                     pivotId += multiplier
                     oldItem.orderId = pivotId
                     // removed 0 clears both hidden (1) and removed (2)
                     oldItem.removed = 0

                     // change runs after orderId and removed are reset, so it receives the updated
                     // values.
                     newGameItemList.add( change(oldItem))
                     AppLogger2.info("packageName $pkg added as ${oldItem.itemType} orderId $pivotId")
                 } else if (oldItem.itemType == 11) {
                     // shell apk items are re-added even if already present
                     newGameItemList.add(change(oldItem))
                     AppLogger2.info("packageName $pkg shell apk already including re-added")
                 }
             } else {
                 // add not existed GameItem in database
                 pivotId += multiplier
                 val gameItem = GameItem(packageName = pkg).apply {
                     this.addedTime = System.currentTimeMillis()
                     this.orderId = pivotId
                 }
                 val item = change(gameItem)
                 newGameItemList.add(item)
                 AppLogger2.info("packageName $pkg added as ${item.itemType} orderId $pivotId")
             }
         }
         AppLogger2.info("result list size ${newGameItemList.size}")
         return newGameItemList
     }

     // pivot order id: the minimum in descending order, the maximum otherwise
     private suspend fun getPivotOrderId(
         isDescendingOrder: Boolean,
         gameRepository: GameRepository
     ): Long {
         return if (isDescendingOrder) {
             val minOrderId = gameRepository.fetchLatestGames()
             AppLogger2.info("pivot is minOrderId $minOrderId")
             minOrderId
         } else {
             val maxOrderId = gameRepository.fetchGames()
             AppLogger2.info("pivot is maxOrderId $maxOrderId")
             maxOrderId
         }
     }

     /**
      * Names are uppercased in this comparator's locale before collation, so letter case never
      * decides the order. A null name compares as an empty string.
      */
     class GameItemNameComparator(private val locale: Locale = Locale.getDefault()) :
         Comparator<GameItem> {

         private val collator = Collator.getInstance(locale)

         fun compareNames(gameItem1: GameItem, gameItem2: GameItem): Int {
             val aName = gameItem1.gameName?.uppercase(locale).orEmpty()
             val bName = gameItem2.gameName?.uppercase(locale).orEmpty()
             return collator.compare(aName, bName)
         }

         override fun compare(o1: GameItem, o2: GameItem): Int = compareNames(o1, o2)
     }
}
