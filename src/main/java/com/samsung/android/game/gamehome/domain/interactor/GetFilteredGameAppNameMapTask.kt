/*
 * Builds a map from package name to app label and emits it through liveData as a Resource,
 * narrowed to labels that contain the filter text. The locale comes from gameLauncherSettings. A
 * new locale triggers a rebuild: packages come from gosManager and the game repository, each
 * survivor is labelled, then the cache is swapped. Otherwise the cached map is filtered again.
 * Subclasses choose the survivors by overriding filterPackageNames.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.domain.utility.PackageListProvider
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.MapUtil
import org.koin.core.component.inject

open class GetFilteredGameAppNameMapTask(
    name: String? = null
) : UseCase<Resource<Map<String, String>>, String>(name) {

    protected val packageManager: PackageManager by inject()
    private val gosManager: GosManager by inject()
    private val gameRepository: GameItemRepository by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()
    /**
     * Replaced whole with the sorted map rather than edited in place, so postFilteredNames only
     * reads a finished map.
     */
    private var filteredAppNameMap: MutableMap<String, String> = linkedMapOf()
    /**
     * Null until the first locale arrives, so that first locale always counts as changed.
     */
    private var lastLocale: String? = null

    init {
        gameLauncherSettings.registerSettingObserver()
    }

    override fun doTask(eventValue: String) = createSwitchMap(
        gameLauncherSettings.observeLocaleData()
    ) { locale, filterName ->
        if (locale.isLocaleChanged()) {
            // Loading is posted before the asynchronous rebuild, and the rebuild's result replaces
            // it later.
            liveData.value = Resource.loading()
            addDisposable(gosManager.getPackageNameList("game").subscribe { gosInfos ->
                onIoThread {
                    // Built fresh so packages gone since the last locale do not linger.
                    val rebuiltMap: MutableMap<String, String> = linkedMapOf()
                    Logger.log("filteredAppNameMap.value is null")
                    val localDbGames = gameRepository.getList().map {
                        it.packageName
                    }

                    // Labels are added in list order, and MapUtil.sortByValue then sets the order
                    // that filterByAppName keeps.
                    filterPackageNames(localDbGames, gosInfos).forEach {
                        rebuiltMap[it] = packageManager.getLabel(it)
                    }

                    val sortedMap = MapUtil.sortByValue(rebuiltMap)
                    onUiThread {
                        filteredAppNameMap = sortedMap
                        postFilteredNames(liveData, filterName)
                    }
                }
            })
        } else {
            postFilteredNames(liveData, filterName)
        }
    }

    protected open fun filterPackageNames(
        localDbPackageNameList: List<String>,
        gosGameList: List<String>
    ): List<String> {
        // Installed packages minus a blocklist. The blocklist holds preinstalled and detected
        // games, less excluded ones, plus every local-database package. The database set is added
        // after the subtraction, so an excluded package that is in the database is still dropped.
        val installed = PackageListProvider.getInstalledPackageNames(packageManager)
        val localDb = localDbPackageNameList.toSet()

        val installedGames = PackageListProvider.getGamePackageNames(packageManager)
        val blackList = PackageListProvider.getPreinstalledGamePackageNames()
            .plus(installedGames)
            .minus(PackageListProvider.getExcludedPackageNames())
            .plus(localDb)

        return installed.filterNot { blackList.contains(it) }
    }

    private fun String.isLocaleChanged(): Boolean {
        // Records the new locale while comparing, so a second call with the same value returns
        // false.
        return if (lastLocale != this) {
            lastLocale = this
            true
        } else {
            false
        }
    }

    private fun postFilteredNames(
        result: MutableLiveData<Resource<Map<String, String>>>,
        filterName: String
    ) {
        // An empty cache, such as before the first rebuild completes, gives NoItemsException. If
        // no label matches the filter, the result is still success, with an empty map.
        if (filteredAppNameMap.isEmpty()) {
            result.value = Resource.error(NoItemsException())
        } else {
            val filterMap = filterByAppName(
                filteredAppNameMap,
                filterName
            )
            result.value = Resource.success(filterMap)
        }
    }

    override fun release() {
        super.release()
        gosManager.release()
        gameLauncherSettings.unregisterSettingObserver()
    }

    companion object {

        fun filterByAppName(
            appNameMap: Map<String, String>,
            appName: String
        ): Map<String, String> {
            val localFiltered = linkedMapOf<String, String>()
            appNameMap.forEach {
                // Case-insensitive substring match. With values "Racing" and "Chess", filter "RA"
                // keeps only "Racing", and an empty filter keeps all entries in input order.
                if (it.value.contains(appName, ignoreCase = true)) {
                    localFiltered[it.key] = it.value
                }
            }

            return localFiltered
        }
    }
}
