/*
 * Backs a screen where the user picks apps to register. Each query goes to the filter task, and
 * its package-to-label map becomes AppItem objects cached in appItemMap, so a package keeps one
 * item, and its selection, across queries. Toggling a package flips that item's isSelected and
 * recounts the selected items into selectedCountLiveData. requestToAddApps runs the add task
 * together with the non-game lookup for the selected packages and logs analytics on success. It
 * then starts the monitor-list update and reports the status and non-game list to the navigator.
 */
package com.samsung.android.game.gamehome.ui.main.library.addapps

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.utility.isSuccessA
import com.samsung.android.game.gamehome.domain.interactor.AddGameItemTask
import com.samsung.android.game.gamehome.domain.interactor.GetFilteredAppNameMapTask
import com.samsung.android.game.gamehome.domain.interactor.GetNonGameListFromPackageListTask
import com.samsung.android.game.gamehome.domain.interactor.SetMonitorAppListTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.usecase.combineLatestResultOnceWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddAppsViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val bigData: BigData by inject()

    /**
     * setQuery feeds this task each new query and observeFilteredApps reads its results. onCleared
     * releases it.
     */
    internal val getFilteredAppNameMapTask: GetFilteredAppNameMapTask by lazy {
        GetFilteredAppNameMapTask("")
    }

    // PackageName -> AppItem
    internal val appItemMap by lazy {
        // Entries are only ever added, never removed, so selections made under one query survive
        // when a later query hides those items.
        mutableMapOf<String, AppItem>()
    }

    internal val queryTextLiveData by lazy {
        MutableLiveData<String>()
    }

    internal val selectedCountLiveData by lazy {
        MutableLiveData<Int>()
    }

    val selectedCount: Int
        get() {
            // The value stays null until the first toggle, so the count reads 0 before
            // selectPackage runs.
            return selectedCountLiveData.value ?: 0
        }

    val totalCount: Int
        get() {
            // Counts every cached item, including items the current query no longer shows.
            return this.appItemMap.size
        }

    var navigator: AddAppsNavigator? = null

    internal val selectedAppItemList: List<AppItem>
        get() {
            // Reads from the cache rather than the visible list, so selected items hidden by the
            // query are still included.
            return appItemMap.values.filter { it.isSelected.value == true }
        }

    override fun onCleared() {
        super.onCleared()
        getFilteredAppNameMapTask.release()
        navigator = null
    }

    // Observe filtered apps with their selection state
    fun observeFilteredApps(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<List<AppItem>>>) {
        getFilteredAppNameMapTask.asLiveData().observe(lifecycleOwner, Observer { resource ->
            val list = arrayListOf<AppItem>()
            // Kept as a var so that a success carrying no data can be downgraded below.
            var status = resource.status

            if (status == Status.SUCCESS) {
                val map = resource.data
                if (map != null) {
                    for (entry in map.entries) {
                        val packageName = entry.key
                        val label = entry.value
                        // Reusing the cached item keeps its isSelected state. Only the label is
                        // refreshed, on the next line.
                        val item = appItemMap[packageName] ?: AppItem(packageName, label).also {
                            appItemMap[packageName] = it
                        }
                        item.label = label

                        list.add(item)
                    }
                } else {
                    // A success without a map is reported as ERROR with an empty list.
                    status = Status.ERROR
                }
            }

            // Loading or error results pass through with an empty list and the task's own error.
            val resultResource = Resource(status, list, resource.error)
            observer.onChanged(resultResource)
        })
    }

    fun observeQueryText(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
        queryTextLiveData.observe(lifecycleOwner, observer)
    }

    fun observeSelectedCount(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
        selectedCountLiveData.observe(lifecycleOwner, observer)
    }

    fun setQuery(newQueryText: String) {
        queryTextLiveData.value = newQueryText
        // The query is published to observers before filtering starts.
        getFilteredAppNameMapTask.sendEvent(newQueryText)
    }

    fun selectPackage(packageName: String) {
        val appItem = appItemMap[packageName]
        if (appItem == null) {
            GLog.e("Can't find AppItem for package name $packageName")
            return
        }
        // A null selection counts as unselected, so the first toggle selects the item.
        val isSelected = appItem.isSelected.value ?: false

        val newSelected = !isSelected
        appItem.isSelected.value = newSelected

        // The count is rebuilt from the whole cache rather than adjusted by one.
        updateSelectedCount()
    }

    private fun updateSelectedCount() {
        selectedCountLiveData.value = selectedAppItemList.size
    }

    fun requestToAddApps() {
        val selectedPackageList = selectedAppItemList.map { it.packageName }

        // The add and the non-game lookup both receive the same selected package list, and their
        // results arrive as one combined resource.
        val taskObserver = getAddGameItemTask(selectedPackageList)
                .combineLatestResultOnceWith(getGetNonGameListFromPackageListTask(selectedPackageList))

        taskObserver.observeResultOnce(Observer { resource ->
            if (resource == null) return@Observer

            val isSuccess = resource.isSuccessA()
            GLog.i("Add result is $isSuccess")

            if (isSuccess) {
                // One selected package logs "single", and three log "multi". An empty selection
                // also falls into "multi".
                val eventName = if (selectedPackageList.size == 1) {
                    "single"
                } else {
                    "multi"
                }
                BigData.logEvent(LogData.AddGame.Add, eventName)

                selectedPackageList.forEach {
                    BigData.logEvent(LogData.AddGame.AppAdded, it)
                }
            }

            val resultStatus = if (isSuccess) Status.SUCCESS else Status.ERROR
            // Taken from the second element of the combined result. It is null when the resource
            // has no data.
            val nonGameList = resource.data?.second

            // Monitoring app list is updated after registration regardless of its result
            getSetMonitorAppListTask().observeResultOnce(Observer<Resource<List<String>>> {
                if (it?.isSuccess() == true) {
                    GLog.i("set monitor app done to ${it.data}")
                }
            })

            // The navigator is called right away, without waiting for the monitor-list task to
            // finish.
            navigator?.onFinishedAfterRegistration(resultStatus, nonGameList)
        })
    }

    /**
     * Each call builds a new task instance.
     */
    internal fun getAddGameItemTask(selectedPackageList: List<String>):
            AddGameItemTask = AddGameItemTask(selectedPackageList)

    internal fun getGetNonGameListFromPackageListTask(selectedPackageList: List<String>):
            GetNonGameListFromPackageListTask = GetNonGameListFromPackageListTask(selectedPackageList)

    internal fun getSetMonitorAppListTask():
            SetMonitorAppListTask = SetMonitorAppListTask(Unit)
}
