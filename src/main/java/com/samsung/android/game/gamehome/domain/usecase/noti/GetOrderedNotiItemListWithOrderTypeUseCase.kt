/*
 * Streams the notification list grouped and sorted, rebuilt whenever the stored notifications or
 * the order-type setting changes. Each pass sets an app name on each item whose package resolves,
 * preferring the installed app's label, then the game table's name, then the item's own name.
 * Items are grouped by package name for type 1 or by category otherwise, the groups are sorted,
 * and the flow emits them with the order type actually used, running upstream on the IO
 * dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase.noti

import android.content.Context
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.utility.extension.loadAppLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetOrderedNotiItemListWithOrderTypeUseCase(
    private val context: Context,
    private val notiItemRepository: NotiItemRepository,
    private val gameItemRepository: GameItemRepository,
    private val settingRepository: SettingRepository
) {
    /**
     * 加載並且根據是按照 包名 還是 分類(默認) 進行排序
     */
    fun observeOrderedNotiItems(): Flow<Pair<List<Pair<String, List<NotiItemEntity>>>, Int>> {
        // combine waits until both flows have emitted once, then reruns this block with the latest
        // value of each whenever either changes.
        return combine(
            notiItemRepository.getNotiItemsFlow(), settingRepository.getNotiOrderTypeFlow()
        ) {
            notiItems, orderTypeInput ->
            var orderType = orderTypeInput
            // Any value other than 0 or 1 is logged and treated as 0; for example a stored 3
            // groups by category and the result carries 0, not 3.
            if (!isSupportedOrderType(orderType)) {
                AppLogger.w("ordering type is $orderType")
                // 0: 按分类
                orderType = 0
            }

            // Game names are re-read on every emission so that uninstalled packages can still get
            // a name.
            val gameItems = gameItemRepository.getAll()
            val gameMap = HashMap<String, String?>()
            for (item in gameItems) {
                gameMap[item.getPackageName()] = item.getGameName()
            }

            val tempGroupByPackageName = LinkedHashMap<String, MutableList<NotiItemEntity>>()
            val tempAppNameMap = LinkedHashMap<String, String>()
            //需要迭代推送并缓存 将 包名转换成 App name
            // 将结果分类(根据类型)

            AppLogger.d(" notificationItem List Size is ${notiItems.size}")
            for (item in notiItems) {
                val pkg = item.getPackageName()

                // The name cache lives only for this emission; a package that got no name is not
                // cached, so it is checked again for each of its items.
                if (tempAppNameMap.containsKey(pkg)) { //先查映射表里的app
                    val appNameSimple = tempAppNameMap[pkg]!!
                    item.setAppName(appNameSimple)
                } else {
                    if (isAppInstalled(pkg)) {
                        //App已安装是直接迭代拿
                        tempAppNameMap[pkg] = getAppLabel(pkg)
                    } else if (gameMap.containsKey(pkg)) {
                        //App未安装时需要 从数据库中去查
                        tempAppNameMap[pkg] = gameMap[pkg] ?: item.getAppName()  //表里有就用表里，表里没有就默认为原来的 label
                    }
                    if (tempAppNameMap.containsKey(pkg)) {
                        item.setAppName(tempAppNameMap[pkg]!!) //将 label 设置到通知项

                    }
                }

                // 1: 按包名
                val key = if (orderType == 1) {
                    item.getPackageName()
                } else {
                    item.getCategory()
                }

                // Groups keep the order in which their keys first appear until they are sorted
                // below.
                tempGroupByPackageName.getOrPut(key) { ArrayList() }.add(item)
            }

            // 排序
            val result = if (orderType == 1) {
                //按照应用名称排序 (key是包名字符串)
                tempGroupByPackageName.toList().sortedWith { (a, _), (b, _) ->
                    val appNameA = tempAppNameMap[a] ?: ""
                    // Packages without a cached name compare as an empty string, so their groups
                    // sort first.
                    val appNameB = tempAppNameMap[b] ?: ""
                    appNameA.compareTo(appNameB)
                }
            } else {
                // Categories are sorted in descending string order, e.g. "b" before "a".
                tempGroupByPackageName.toList().sortedWith { (a, _), (b, _) ->
                    b.compareTo(a)
                }
            }

            result to orderType
        }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取包名 对应的应用名称
     */
    fun getAppLabel(packageName: String): String {
        return context.packageManager.loadAppLabel(packageName)
    }

    /**
     * 检查包名是否存在
     */
    fun isAppInstalled(packageName: String): Boolean {
        return context.packageManager.isPackageInstalled(packageName)
    }

    /**
     * Only 0 (category) and 1 (package name) are accepted.
     */
    fun isSupportedOrderType(type: Int): Boolean {
        return type == 0 || type == 1
    }
}
