/*
 * Drives the screen for picking apps to add to the library. loadFilteredApps passes the loaded
 * apps through MapFlow into LoadedAppsCollector, and selections are kept in selectedApps.
 * requestToAddApps takes the selected package names and adds them. It tracks analytics only on
 * success, then always publishes a filtered list to appListLiveData.
 */
package com.samsung.android.game.gamehome.app.library

import collectors.LoadedAppsCollector
import apps.MapFlow
import apps.SelectableApp
import logging.Logger
import events.EventTypes
import flows.IndexedFlow
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.G_2
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase
import com.samsung.android.game.gamehome.domain.usecase.FilterAppsUseCase
import com.samsung.android.game.gamehome.domain.usecase.LoadAppsUseCase
import state.AppListState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.p
import kotlinx.coroutines.launch

class LibraryAddAppViewModel(
    application: Application,
    val bigData: BigDataTracker,
    private val loadAppsUseCase: LoadAppsUseCase,
    private val addAppsUseCase: AppUseCase,
    private val filterAppsUseCase: FilterAppsUseCase
) : AndroidViewModel(application) {

    val appListLiveData: G_2<AppListState> = G_2()

    val addableAppsLiveData: G_2<Any> = G_2()
    val messageLiveData: G_2<Any> = G_2()
    val progressLiveData: G_2<Any> = G_2()
    val loading = G_2<Boolean>(false)
    /**
     * Insertion order is kept, so getSelectedApps returns apps in the order their keys were first
     * stored; rewriting a key does not move it.
     */
    private val selectedApps = LinkedHashMap<String, SelectableApp>()
    private var lastSelectedId = -1L

    /**
     * Builds a new list on every call with only entries whose isSelected is true; three stored
     * apps with one selected give a one-element list.
     */
    fun getSelectedApps(): ArrayList<SelectableApp> = selectedApps.values.filterTo(ArrayList()) {
        it.isSelected
    }

    fun loadFilteredApps() {
        viewModelScope.launch {
            MapFlow(loadAppsUseCase.load(), this@LibraryAddAppViewModel, 0)
                .catch {
                    this@LibraryAddAppViewModel.loading.l(true)
                }
                .collect(LoadedAppsCollector(this@LibraryAddAppViewModel, 1))
        }
    }

    fun requestToAddApps() {
        viewModelScope.launch {
            val apps = getSelectedApps().map { it.packageName }

            // Any exception from addApps becomes false here, so logging and the list refresh still
            // run.
            val result = runCatching {
                addAppsUseCase.addApps(apps)
            }.isSuccess

            if (result) {
                // One package is tracked as "single"; two, and also an empty selection, are
                // tracked as "multi" because only a size of exactly 1 counts as single.
                bigData.track(
                    EventTypes.ADD_APP_TYPE,
                    if (apps.size == 1) "single" else "multi"
                )
                for (app in apps) {
                    bigData.track(EventTypes.ADD_APP_PACKAGE_NAME, app)
                }
            }

            Logger.logInfo("Add result is $result")
            // Runs whether or not adding succeeded, so the list is refreshed after a failure too.
            val installedApps = filterAppsUseCase.filter(apps)
            appListLiveData.l(AppListState(IndexedFlow(installedApps, 23).p()))
        }
    }
}
