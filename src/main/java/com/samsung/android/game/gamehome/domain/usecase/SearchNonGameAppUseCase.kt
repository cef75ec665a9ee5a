/*
 * Lists installed apps that are not games as a map from package name to label, passed through
 * sortMap, and filters it by a label search. Each invocation reads the stored search query from
 * SettingRepository. It then either reuses the map held in appInfoMap or rebuilds it from the
 * GosManager game list and the package manager. An empty result fails with NoItemsException, and
 * the whole chain runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.domain.utility.AppFilterUtil
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.sortMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SearchNonGameAppUseCase(
    private val context: Context,
    private val gosManager: GosManager,
    private val settingRepository: SettingRepository,
) {

    private val packageManager = context.packageManager

    private var lastQuery: String? = null
    private var appInfoMap: Map<String, String>? = null

    private fun getAppListFromServer() = flow {
        // If GosManager returns null, the list is treated as empty, so every installed app except
        // this one counts as non-game.
        val gameAppList = gosManager.getGameAppList("game") ?: run {
            Logger.f("Gos Error")
            emptyList()
        }
        val appList = filterNonGameApps(appList = gameAppList)
        val map = appList.associateWithTo(mutableMapOf()) { packageName ->
            packageManager.getLabel(packageName)
        }.sortMap()
        appInfoMap = map
        emit(map)
    }

    /**
     * For example, installed packages [a, b, com.samsung.android.game.gamehome] with game list [b]
     * yield [a].
     */
    private fun filterNonGameApps(appList: List<String>): List<String> =
        AppFilterUtil.getAppPackages(packageManager = packageManager).filter { packageName ->
            packageName != "com.samsung.android.game.gamehome" && !appList.contains(packageName)
        }

    operator fun invoke(queryText: String) = flow {
        emit(settingRepository.getSearchQuery())
    }.flatMapMerge { query ->
        // Reuse the cached app map when the query is unchanged
        if (lastQuery == query && appInfoMap != null) {
            flowOf(appInfoMap)
        } else {
            getAppListFromServer()
        }
    }.map { map ->
        if (map.isNullOrEmpty()) throw NoItemsException()
        map
    }.map { map ->
        if (queryText.isBlank()) {
            map
        } else {
            // Only labels are matched, ignoring case, so "cam" keeps an entry labelled "Camera".
            map.filter { entry ->
                entry.value.contains(queryText, true)
            }
        }
    }.flowOn(Dispatchers.IO)

    fun clear() {
        gosManager.clear()
    }
}
