/*
 * Produces a flow of package-name-to-label maps for installed apps that are not known game items,
 * not GOS-listed and not excluded, narrowed by a text filter. Each collection registers a
 * listener, so notifyFilter pushes new filter strings into the flow after the invoke argument. For
 * each filter string, the candidate map is rebuilt only when the stored query text differs from
 * the last one seen; otherwise the cached map is reused. Entries whose label contains the filter
 * are then emitted, and the GOS manager is released when the flow completes.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.domain.utility.AppFilterUtil
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.MapUtil.sortByValue
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GetFilteredGameAppNameMapUseCase(
    private val context: Context,
    private val gosManager: GosManager,
    private val gameItemRepository: GameItemRepository,
    private val settingRepository: SettingRepository,
) {

    interface FilterListener {
        fun onFilterChanged(filter: String)
    }

    private var listener: FilterListener? = null
    /**
     * Starts null, so the first stored query read always differs from it and triggers the first
     * build of the map.
     */
    private var lastQuery: String? = null
    private var filteredAppNameMap: MutableMap<String, String> = mutableMapOf()

    operator fun invoke(queryText: String = ""): Flow<Map<String, String>> = callbackFlow {
        listener = object : FilterListener {
            override fun onFilterChanged(filter: String) {
                trySend(filter)
            }
        }
        trySend(queryText)
        awaitClose { listener = null }
    }.onEach {
        // The app name map is rebuilt only when the stored query text has changed
        settingRepository.getQueryText().let {
            if (!updateQueryIfChanged(it)) return@onEach
        }

        gosManager.getPackageList(GOS_SEC_TYPE).let {
            // A null GOS list is logged and treated as empty, so no packages are excluded on its
            // account.
            if (it == null) {
                Logger.error("Gos Error")
            }
            it.orEmpty()
        }.also { gosPackages ->
            filteredAppNameMap.clear()
            gameItemRepository.getAllGameItems()
                .map { it.packageName }
                .let { filterCandidates(it, gosPackages) }
                .forEach { pkgName ->
                    filteredAppNameMap[pkgName] = context.packageManager.getLabel(pkgName)
                }
            // The field is replaced with a map sorted by label, and filterByQuery reads this field
            // for every emitted filter.
            filteredAppNameMap = sortByValue(filteredAppNameMap)
        }
    }.map {
        filterByQuery(it)
    }.onCompletion {
        gosManager.release()
    }.flowOn(Dispatchers.IO)

    private fun updateQueryIfChanged(query: String): Boolean {
        val isChanged = lastQuery != query
        lastQuery = query
        return isChanged
    }

    private fun filterCandidates(
        appPackages: List<String>,
        gosPackages: List<String>,
    ): List<String> {
        val installedPackages = AppFilterUtil.getInstalledPackages(context.packageManager)
        val appPackageSet = appPackages.toSet()
        val systemExcludedPackages = AppFilterUtil.getSystemExcludedPackages(context.packageManager)
        // Allowed packages are removed only from the default and system exclusions. Game item and
        // GOS packages are added afterwards, so they stay excluded even if they are also allowed.
        val excludedPackages =
            AppFilterUtil.getDefaultExcludedPackages()
                .plus(systemExcludedPackages)
                .minus(AppFilterUtil.getAllowedPackages())
                .plus(appPackageSet)
                .plus(gosPackages)
        return installedPackages.filterNot {
            excludedPackages.contains(it)
        }
    }

    /**
     * Only the latest collector's listener is held, and it is cleared on close, so this call does
     * nothing when no collection is active.
     */
    fun notifyFilter(filter: String) {
        listener?.onFilterChanged(filter)
    }

    private fun filterByQuery(query: String): Map<String, String> {
        // An empty candidate map makes the flow fail with NoItemsException instead of emitting an
        // empty map.
        if (filteredAppNameMap.isEmpty()) throw NoItemsException()
        return filter(filteredAppNameMap, query)
    }

    companion object {
        private const val GOS_SEC_TYPE = "game"

        /**
         * Filter app name by query
         */
        fun filter(appNameMap: Map<String, String>, appName: String): Map<String, String> {
            // Keeps entries whose label contains the query, ignoring case; for example, "cal"
            // keeps "Calculator", and an empty query keeps every entry.
            return mutableMapOf<String, String>().also { map ->
                appNameMap.entries.forEach {
                    if (it.value.contains(appName, true)) {
                        map[it.key] = it.value
                    }
                }
            }
        }
    }
}
