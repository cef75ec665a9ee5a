/*
 * Backs the add-apps screen, keeping one AppItem per package in appItems so that selection flags
 * survive changes to the search filter. Search text goes to the filtered-apps task, and
 * loadFilteredApps turns each list the task emits into cached AppItem rows in filteredApps.
 * Toggling an item recounts selectedCount from the cache. requestToAddApps adds the selected
 * packages, records analytics only when adding succeeds, and then publishes a non-game list lookup
 * through addResult.
 */
package com.samsung.android.game.gamehome.app.mygames.addapps

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.GetFilteredGameAppNamePairTask
import com.samsung.android.game.gamehome.app_domain.usecase.GetNonGameListUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.extension.rethrowUnlessOwner
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * ViewModel that drives the “Add apps” screen.
 */
class LibraryAddAppViewModel(
    application: Application,
    private val bigData: BigData,
    private val filteredGameAppNamePairTask: GetFilteredGameAppNamePairTask,
    private val addGameItemTask: AddGameItemTask,
    private val nonGameListUseCase: GetNonGameListUseCase,
) : AndroidViewModel(application) {

    companion object {
        /**
         * -1 marks that no query time has been recorded in lastQueryTime.
         */
        private const val NO_QUERY_TIME = -1L
    }

    // ───────────────────────────── UI data ─────────────────────────────

    /** Search query typed by the user. */
    val searchQuery = MutableLiveData<String>()

    /** Filtered apps matching [searchQuery]. */
    val filteredApps = MutableLiveData<List<AppItem>>()

    /**
     * Stays null until updateSelectedCount first runs, which is why getSelectedCount falls back to
     * 0.
     */
    internal val selectedCount = MutableLiveData<Int>()

    /** Non-game list looked up for the packages that were requested to be added. */
    val addResult = MutableLiveData<Event<List<*>>>()

    val isLoading = MutableLiveData(false)

    /** App items by package name, reused across filter results. */
    val appItems = mutableMapOf<String, AppItem>()
    var lastQueryTime = NO_QUERY_TIME

    // ──────────────────────── public helpers / UI actions ────────────────────────

    val selectedApps: List<AppItem>
        get() = appItems.values.filter { it.isSelected }

    val selectedCountLiveData: MutableLiveData<Int>
        get() = selectedCount

    fun getSelectedCount() = selectedCount.value ?: 0

    val appCount: Int
        get() = appItems.count()

    fun toggleAppSelection(packageName: String) {
        val item = appItems[packageName]
        // An unknown package is logged and ignored, so the count stays the same.
        if (item == null) {
            AppLogger.warn("Can't find AppItem for package name $packageName")
            return
        }
        item.isSelected = !item.isSelected
        updateSelectedCount()
    }

    fun updateSearchQuery(newQueryText: String) {
        searchQuery.value = newQueryText
        filteredGameAppNamePairTask.setQuery(newQueryText)
    }

    /**
     * Counts selected items across the whole cache, not just the current filtered rows, so a
     * selected app hidden by the filter still counts.
     */
    fun updateSelectedCount() {
        selectedCount.value = selectedApps.size
    }

    // ──────────────────────────────────── actions ────────────────────────────────────

    fun loadFilteredApps() = viewModelScope.launch {
        // getOrPut hands back the same AppItem for a package every time. For example, if "a" is
        // selected, filtered out and then matched again, the row shows the same object with
        // isSelected still true.
        filteredGameAppNamePairTask(Unit).successFlow().map { appPairs ->
            appPairs.map { (packageName, label) ->
                // add AppItem to internal map if not exist, assuming package name doesn't change
                val appItem = appItems.getOrPut(packageName) { AppItem(packageName, label) }
                // The label is refreshed on every emission, while the cached item's flags stay as
                // they were.
                appItem.label =  label
                appItem
            }
        }.catch {
            isLoading.value = true
        }.collect { rows ->
            isLoading.value = false
            filteredApps.value = rows
        }
    }

    fun requestToAddApps() = viewModelScope.launch {
        // The selection is copied when the coroutine starts, so toggles made while adding is in
        // progress are not included.
        val packageNameList = selectedApps.map { it.packageName }
        // isSuccess is false only when adding throws.
        val result = runCatching {
            // The task's flow gives one result and does not complete: the first value ends the wait.
            addGameItemTask.addGameItems(packageNameList).first()
        }
        if (result.isSuccess) {
            // "single" is sent for exactly one package and "multi" for any other count, including
            // zero.
            bigData.trackEventWithValue(
                BigDataEvents.AddGameScreen.add,
                if (packageNameList.size == 1) "single" else "multi"
            )
            packageNameList.forEach {
                bigData.trackEventWithValue(BigDataEvents.AddGameScreen.appAdded, it)
            }
        }
        AppLogger.info("Add result is ${result.isSuccess}")
        // Runs whether or not adding succeeded. It waits for the first non-null list from the use
        // case and wraps it in an Event.
        addResult.value = Event(nonGameListUseCase(packageNameList).filterNotNull().first())
    }

}
