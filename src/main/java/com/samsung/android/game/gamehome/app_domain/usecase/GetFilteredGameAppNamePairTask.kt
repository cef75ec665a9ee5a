/*
 * Builds a searchable, label-sorted list of (package name, app label) pairs for launcher apps that
 * are not recorded games and not excluded preload packages. createFlow combines the locale setting
 * with the debounced search text. On each emission it recomputes the package list and rebuilds the
 * cached pairs only when the locale has changed, then filters that cache by the query. namePairs
 * and currentLocale persist between emissions, so labels are resolved once per locale. Subclasses
 * choose which packages are listed by overriding getFilteredAppList.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.app_domain.utility.PreloadPackageScanner
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.getAppLabelResolved
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn

open class GetFilteredGameAppNamePairTask(
    protected val gameItemRepository: GameRepository,
    protected val settingRepository: SettingsRepositoryOps,
    private val packageManager: PackageManager,
) : UseCase<Unit, List<Pair<String, String>>>() {
    /**
     * Starts empty, so the first emission matches every label, because contains("") is always
     * true.
     */
    private val queryFlow = MutableStateFlow("")

    /**
     * Cached pairs of package name and resolved label; written only inside createFlow when
     * updateLocale reports a change.
     */
    private val namePairs = mutableListOf<Pair<String, String>>()

    private fun getNamePairs() = namePairs

    // Returns true and remembers the locale when it differs from the last one seen
    fun updateLocale(locale: String): Boolean {
        var changed = false
        if (currentLocale != locale) {
            currentLocale = locale
            changed = true
        }
        return changed
    }
    private var currentLocale: String? = null

    override fun createFlow(param: Unit): Flow<List<Pair<String, String>>> = combine(
        settingRepository.getLocaleData(),
        queryFlow.debounce(200L)
    ) { locale, query ->
        val fullList = getFilteredAppList()

        // An empty package list ends the flow with NoItemsException instead of emitting an empty
        // list, and the cache is left untouched.
        if (fullList.isEmpty()) throw NoItemsException()

        // Example: on the first emission with "en", currentLocale is null, so labels are resolved;
        // later query-only emissions with "en" reuse the cache.
        if (updateLocale(locale)) {
            getNamePairs().clear()
            fullList.forEach { pkg ->
                getNamePairs().add(pkg to packageManager.getAppLabelResolved(pkg))
            }
            if (getNamePairs().size > 1) {
                getNamePairs().sortWith(compareBy { it.second })
            }
        }

        filterByQuery(query)
    }.flowOn(Dispatchers.IO)

    /** Sets the search text that queryFlow feeds to the filter (the select-app screen's search box). */
    fun updateSearchText(query: String) {
        queryFlow.value = query
    }

    /**
     * Case-insensitive substring match on the label, so "cam" matches "Camera".
     */
    fun filterByQuery(queryText: String): List<Pair<String, String>> =
        namePairs.filter { it.second.contains(queryText, true) }

    internal open suspend fun getFilteredAppList(): List<String> {
        val gamePackageNames = getGameItemPackageNameSet()

        val launcherPackageNames = PreloadPackageScanner.getLauncherPackages(packageManager)

        val preloadPackageNames = PreloadPackageScanner.collectPreloadPackages(packageManager)

        // Launcher apps, excluding games and the excluded preload packages
        val filteredAppList = ((((preloadPackageNames - PreloadPackageScanner.getPreloadWhitelist()) + PreloadPackageScanner.getPreloadBlacklist()) + gamePackageNames)
            .let { allFilteredPackageNames ->
                launcherPackageNames.filter { it !in allFilteredPackageNames }
            })
        return filteredAppList
    }

    /**
     * Pending items are dropped, so their packages are not excluded from the list.
     */
    internal suspend fun getGameItemPackageNameSet(): Set<String> = gameItemRepository.fetchRecentGames()
        .filterNot(GameItem::isPendingItem).map(GameItem::packageName).toSet()

    fun setQuery(query: String) {
        queryFlow.value = query
    }
}
