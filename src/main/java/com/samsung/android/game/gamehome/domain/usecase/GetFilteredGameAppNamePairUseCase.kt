/*
 * Builds a label-sorted, searchable list of (package name, label) pairs for launcher apps that
 * pass the exclusion filter. The invoke flow reruns on every locale or debounced query change.
 * Labels are reloaded and sorted only when the locale differs from the cached one. Each run then
 * filters the cached pairs by the query, and that cache is shared instance state.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.utility.AppFilterUtil
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn

open class GetFilteredGameAppNamePairUseCase(
    private val gameItemRepository: GameItemRepository,
    private val settingRepository: SettingRepository,
    private val packageManager: PackageManager,
) {
    /**
     * Pairs sorted by label; rebuilt in invoke only on a locale change and reused across query
     * changes.
     */
    private val appNamePairs = mutableListOf<Pair<String, String>>()
    private var currentLocale: String? = null
    private val queryTextFlow = MutableStateFlow("")

    // Launcher apps that are neither excluded nor already registered as games
    internal open suspend fun getFilteredAppList(): List<String> {
        val currentGamePackages = getGameItemPackageNameSet()
        val launcherPackages = AppFilterUtil.getLauncherPackageNames(packageManager)
        val archivePackages = AppFilterUtil.getPreloadArchivePackageNames(packageManager)

        // Evaluated left to right: base packages are removed only from the extra and archive
        // entries, then current game packages are added, so a game package stays excluded even if
        // it is a base package.
        val excludedPackages = AppFilterUtil.getExtraExcludedPackages() +
                archivePackages -
                AppFilterUtil.getBaseExcludedPackages() +
                currentGamePackages

        return launcherPackages.filterNot { it in excludedPackages }
    }

    fun updateLocale(newLocale: String): Boolean {
        // Null at first, so the first call always reports a change; repeating the same locale
        // returns false.
        val shouldUpdate = currentLocale != newLocale
        if (shouldUpdate) {
            currentLocale = newLocale
        }
        return shouldUpdate
    }

    fun filterByQuery(queryText: String): List<Pair<String, String>> {
        // An empty query matches every pair, since contains("") is true; only the label is
        // searched.
        return appNamePairs.filter { it.second.contains(queryText, ignoreCase = true) }
    }

    internal suspend fun getGameItemPackageNameSet(): Set<String> {
        // Items flagged removed are skipped, so their packages can be listed again.
        return gameItemRepository.getAllGameItems().filterNot { it.isRemoved }.map { it.packageName }.toSet()
    }

    private class PairNameComparator : Comparator<Pair<String, String>> {
        override fun compare(o1: Pair<String, String>, o2: Pair<String, String>): Int {
            // Plain string order on the label, which is case-sensitive: "Zoo" sorts before
            // "apple".
            return compareValues(o1.second, o2.second)
        }
    }

    fun getAppNamePairs(): List<Pair<String, String>> {
        return appNamePairs
    }

    fun setQueryText(text: String) {
        queryTextFlow.value = text
    }

    operator fun invoke(): Flow<List<Pair<String, String>>> {
        // Runs again 200 ms after the query stops changing, or on a new locale; the candidate
        // package list is re-queried every time.
        return combine(
            settingRepository.getLocaleFlow(),
            queryTextFlow.debounce(200L)
        ) { locale, query ->
            val installedPackages = getFilteredAppList()
            // Throwing inside combine ends the flow with this error at the collector instead of
            // emitting an empty list.
            if (installedPackages.isEmpty()) {
                throw NoItemsException()
            }

            if (updateLocale(locale)) {
                appNamePairs.clear()
                installedPackages.forEach { packageName ->
                    val appName = packageManager.getLabel(packageName)
                    appNamePairs.add(Pair(packageName, appName))
                }
                if (appNamePairs.size > 1) {
                    appNamePairs.sortWith(PairNameComparator())
                }
            }

            filterByQuery(query)
        }.flowOn(Dispatchers.Default)
    }

    companion object
}
