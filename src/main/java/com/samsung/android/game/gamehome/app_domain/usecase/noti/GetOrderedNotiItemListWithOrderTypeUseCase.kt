/*
 * Combines the stored notification items with the notification page tab position and emits, on the
 * IO dispatcher, a pair of grouped notification lists and the ordering type used. For each
 * emission it resolves one display name per package, preferring the installed app's label and then
 * the game name from the game repository list, and writes that name onto the items. It then
 * buckets items by package (type 1) or by formatted time (otherwise) and sorts the buckets.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.noti

import android.content.Context
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.extension.getAppLabelResolved
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetOrderedNotiItemListWithOrderTypeUseCase(
    private val context: Context,
    private val notiItemRepository: NotiRepository,
    private val gameItemRepository: GameRepository,
    private val settingRepository: SettingsRepositoryOps,
) {
    fun getAppLabel(packageName: String): String = context.packageManager.getAppLabelResolved(packageName)

    fun isPackageInstalled(packageName: String): Boolean = context.packageManager.isInstalled(packageName)

    fun getOrderedNotiItems() =
        combine(
            notiItemRepository.observeAll(),
            settingRepository.notificationPageTabPosition,
        ) { notificationItems, userStatus ->
            // Unknown ordering types fall back to 0
            val orderingType =
                if (isValidOrderType(userStatus)) {
                    userStatus
                } else {
                    AppLogger2.warn("ordering type is $userStatus")
                    // Any stored value other than 0 or 1, for example 5, is logged and replaced
                    // with 0, so time grouping applies.
                    0
                }

            val gameRepository = gameItemRepository.clearAll()
            // With duplicate package names in the game list, associate keeps the last entry's game
            // name.
            val gameMap = gameRepository.associate { it.packageName to it.gameName }

            // Caches the resolved name per package so label lookups run once per package per
            // emission; a package that is neither installed nor in gameMap gets no entry and is
            // looked up again for its next item.
            val groupMap = LinkedHashMap<String, String?>()
            val orderMap = LinkedHashMap<String, MutableList<NotiItem>>()

            AppLogger2.debug(" notificationItem List Size is ${notificationItems.size}")
            notificationItems.forEach { notificationItem ->
                val packageName = notificationItem.packageName

                if (!groupMap.containsKey(packageName)) {
                    if (isPackageInstalled(packageName)) {
                        groupMap[packageName] = getAppLabel(packageName)
                    } else if (gameMap.contains(packageName)) {
                        // A null game name in gameMap falls back to this item's own gameName.
                        groupMap[packageName] = gameMap[packageName] ?: notificationItem.gameName
                    }
                    // Items whose package got no entry keep their original gameName.
                    if (groupMap.containsKey(packageName)) {
                        notificationItem.gameName = groupMap[packageName]!!
                    }
                } else {
                    notificationItem.gameName = groupMap[packageName]!!
                }

                // Type 1 groups by package, otherwise by time
                val key =
                    if (orderingType == 1) {
                        notificationItem.packageName
                    } else {
                        notificationItem.formattedTime
                    }

                // LinkedHashMap keeps first-seen key order, and each bucket keeps the incoming
                // item order.
                if (orderMap.containsKey(key)) {
                    orderMap[key]?.add(notificationItem)
                } else {
                    orderMap[key] = mutableListOf(notificationItem)
                }
            }

            val orderedNotificationItems =
                if (orderingType == 1) {
                    // Packages with no resolved name sort under the empty string, so their buckets
                    // come first.
                    orderMap.toList().sortedBy { groupMap[it.first] ?: "" }
                } else {
                    // Keys are compared as strings, descending, so the result follows the text
                    // form of formattedTime.
                    orderMap.toList().sortedByDescending { it.first }
                }
            // The returned type is the checked one, so callers see 0 when the stored value was
            // invalid.
            Pair(orderedNotificationItems, orderingType)
        }.flowOn(Dispatchers.IO)

    private fun isValidOrderType(orderType: Int): Boolean = orderType == 0 || orderType == 1
}
