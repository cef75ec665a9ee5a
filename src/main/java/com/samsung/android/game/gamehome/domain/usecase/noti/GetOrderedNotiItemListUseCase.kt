/*
 * Builds a live, grouped view of stored notifications. Each time the notification list or the
 * order setting changes, the combine block resolves a display label per package, groups the
 * notifications by package or by date key, and sorts the groups. A label comes from the launcher
 * for launchable packages, otherwise from stored game item names, and it is cached per package
 * within one emission. An order value other than the two supported ones throws WrongParamException
 * inside the flow, and the work runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase.noti

import android.content.Context
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.SettingProvider
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.extension.getLauncherResolveInfo
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetOrderedNotiItemListUseCase(
    private val context: Context,
    private val notiItemRepository: NotiItemRepository,
    private val gameItemRepository: GameItemRepository,
    private val settingRepository: SettingProvider,
) {

    companion object {
        private const val SORT_BY_DATE = 0
        private const val SORT_BY_APP_NAME_ASC = 1
    }

    /**
     * Only 0 and 1 are accepted; any other stored value fails the emission.
     */
    private fun isSupportedOrder(order: Int): Boolean {
        return order == SORT_BY_DATE || order == SORT_BY_APP_NAME_ASC
    }

    fun getAppLabel(packageName: String): String {
        return context.packageManager.getLabel(packageName)
    }

    fun isLaunchablePackage(packageName: String): Boolean {
        return context.packageManager.getLauncherResolveInfo(packageName) != null
    }

    fun getOrderedNotiItemList(): Flow<List<Pair<String, List<NotiItem>>>> {
        // combine emits only after both sources have produced a value, then again on each change
        // of either.
        return combine(
            notiItemRepository.observeNotiItemList().asFlow(),
            settingRepository.observeNotiOrder()
        ) { notiItems: List<NotiItem>, order: Int ->
            if (!isSupportedOrder(order)) {
                // Throwing here ends the flow with this exception for the collector.
                throw WrongParamException()
            }
            val notiList = mutableMapOf<String, MutableList<NotiItem>>()
            // All game items are read again on every emission; for duplicate package names, toMap
            // keeps the last item's name.
            val gameItemLabelMap = gameItemRepository.getAllGameItems()
                .map { it.packageName to it.appName }
                .toMap()
            val appLabelMap = mutableMapOf<String, String>()

            Logger.debug(" notificationItem List Size is ${notiItems.size}")
            notiItems.forEach { notiItem ->
                val pn = notiItem.packageName
                // On a cache miss the lookup below runs, and a null label is not cached, so it is
                // looked up again for the next item of that package.
                appLabelMap[pn]?.let {
                    notiItem.appLabel = appLabelMap[pn]
                } ?: run {
                    val label = when {
                        isLaunchablePackage(pn) -> getAppLabel(pn)
                        // If a game item exists but its name is null, the notification's title is
                        // used as the label.
                        gameItemLabelMap.containsKey(pn) -> gameItemLabelMap[pn] ?: notiItem.title
                        else -> null
                    } ?: return@run

                    appLabelMap[pn] = label
                    notiItem.appLabel = appLabelMap[pn]
                }

                // The grouping key is the package name for app-name order and dateKey otherwise.
                val key = if (order == SORT_BY_APP_NAME_ASC) {
                    notiItem.packageName
                } else {
                    notiItem.dateKey
                }
                // mutableMapOf keeps insertion order, so items within a group stay in the order
                // they arrived.
                if (notiList.containsKey(key)) {
                    notiList[key]?.let { it.add(notiItem) }
                } else {
                    notiList[key] = mutableListOf(notiItem)
                }
            }
            if (order == SORT_BY_APP_NAME_ASC) {
                // Groups sort by cached label with plain String comparison, which is
                // case-sensitive, so "Zoo" sorts before "apple". A package with no label sorts as
                // "" and so comes first.
                notiList.toList().sortedWith(compareBy { pair -> appLabelMap[pair.first] ?: "" })
            } else {
                // Sorting by key in descending order puts the greatest dateKey first.
                notiList.toList().sortedWith(compareByDescending { it.first })
            }
        }.flowOn(Dispatchers.IO)
    }
}
