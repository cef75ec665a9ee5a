/*
 * Publishes a map from package name to app label, narrowed by a search text, and rebuilds it
 * whenever the locale setting changes. doTask switches on the locale LiveData: a new locale
 * triggers an IO load that collects the names of non-removed games, passes them to
 * PreloadPackageScanner, labels the returned packages and sorts them by label; the UI step then
 * stores the cache and publishes. Otherwise the stored cache is searched again with the new query.
 * lastLocale and filteredAppNameMap are shared across calls, and the settings observer is
 * registered at construction and unregistered in onRelease.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.app_domain.utility.PreloadPackageScanner
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.MapUtil
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetFilteredAppNameMapTask(initValue: String? = null) :
    UseCase<Resource<Map<String, String>>, String>(initValue) {
    /**
     * Starts as null, so the first locale emission always triggers a load.
     */
    private var lastLocale: String? = null

    private val gameItemRepository: GameItemRepository by inject()
    private val packageManager: PackageManager by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()

    /**
     * Sorted by label, replaced only on the UI thread and read by setResultData.
     */
    private var filteredAppNameMap: MutableMap<String, String> = mutableMapOf()


    init {
        settingProvider.registerSettingObserver()
    }

    override fun doTask(eventValue: String): LiveData<Resource<Map<String, String>>> {
        return createSwitchMap(settingProvider.getLocaleAsLiveData()) { locale, queryText ->
            // The app list is rebuilt only when the locale changes; otherwise the cached map is filtered again
            if (checkReloadListCondition(locale)) {
                // Loading is shown before the IO work starts; the old cache stays in place until
                // the UI step replaces it.
                liveData.value = Resource.loading()
                onIoThread {
                    val appNameMap = mutableMapOf<String, String>()
                    GLog.d("filteredAppNameMap.value is null")
                    val gameList = gameItemRepository.getListExceptRemoved().map { it.packageName }
                    val appList = PreloadPackageScanner.getFilteredAppList(packageManager, gameList)

                    appList.forEach {
                        appNameMap[it] = packageManager.getLabel(it)
                    }

                    val sortedMap = MapUtil.sortByValue(appNameMap)

                    // The cache is swapped on the UI thread, where setResultData reads it right
                    // after.
                    onUiThread {
                        filteredAppNameMap = sortedMap
                        setResultData(liveData, queryText)
                    }
                }
            } else {
                setResultData(liveData, queryText)
            }
        }
    }

    /**
     * Returns true and records the locale only when it differs from lastLocale; for example "en"
     * followed by "en" gives true, then false.
     */
    private fun checkReloadListCondition(locale: String): Boolean {
        var needReload = false
        if (lastLocale != locale) {
            needReload = true
            lastLocale = locale
        }
        return needReload
    }

    private fun setResultData(
        liveData: MutableLiveData<Resource<Map<String, String>>>,
        queryText: String
    ) {
        val filteredMap = filteredAppNameMap
        when {
            // An empty cache reports NO_ITEMS whatever the query is, while a non-empty cache with
            // no match gives success with an empty map.
            filteredMap.isEmpty() -> {
                liveData.value =
                    Resource.error(ErrorType.NO_ITEMS)
            }
            else -> {
                val searchedMap = filterAppNameMapByAppName(filteredMap, queryText)
                liveData.value =
                    Resource.success(searchedMap)
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        settingProvider.unregisterSettingObserver()
    }

    companion object {
        /**
         * Keeps the entries whose label contains appName, ignoring case: "cam" matches "Camera",
         * and an empty appName keeps every entry.
         */
        fun filterAppNameMapByAppName(
            appNameMap: Map<String, String>,
            appName: String
        ): Map<String, String> {
            val filteredMap = mutableMapOf<String, String>()
            appNameMap.forEach {
                if (it.value.contains(appName, true)) {
                    filteredMap[it.key] = it.value
                }
            }
            return filteredMap
        }
    }
}
