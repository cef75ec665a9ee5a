/*
 * Builds the game list for the play history filter screen, filters it by a search query and tracks
 * the one selected package. initialize must run first: it stores the starting selection and
 * observes GetUserGameListTask. Each emission rebuilds the full list and publishes it to both the
 * private original copy and the public filtered LiveData. setQuery filters from the original copy
 * into the filtered one. selectPackage moves the checked state within the filtered list.
 */
package com.samsung.android.game.gamehome.ui.playhistory.selectgame

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.domain.interactor.GetUserGameListTask
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

class PlayHistorySelectViewModel(application: Application) : AndroidViewModel(application) {
    val queryText: LiveData<String> get() = mutableQueryText
    /**
     * Starts as an empty string, so an observer sees "" before any setQuery call.
     */
    private val mutableQueryText = MutableLiveData("")

    val filteredHistoryResource: LiveData<Resource<List<PlayHistorySelectItem>>>
        get() = mutableFilteredHistoryResource
    private val mutableFilteredHistoryResource = MutableLiveData<Resource<List<PlayHistorySelectItem>>>()
    /**
     * Holds the unfiltered list so that each query is applied to the full set, not to the result
     * of an earlier filter.
     */
    private val originalHistoryResource = MutableLiveData<Resource<List<PlayHistorySelectItem>>>()

    /**
     * Set only by initialize; calling selectPackage with data present but without initialize would
     * throw, since Kotlin checks lateinit reads.
     */
    private lateinit var selectedHistoryPackageName: String
    internal val getUserGameListTask by lazy {
        GetUserGameListTask(Unit)
    }

    override fun onCleared() {
        // Releases the task before the base cleanup so it stops delivering results once the
        // ViewModel is gone.
        getUserGameListTask.release()
        super.onCleared()
    }

    fun initialize(owner: LifecycleOwner, packageName: String) {
        selectedHistoryPackageName = packageName
        // Every emission rebuilds the list from scratch, so the previous items and their
        // isSelected states are replaced, not merged.
        getUserGameListTask.asLiveData().observe(owner, {
            val status = it.status
            val selectItems = mutableListOf<PlayHistorySelectItem>()
            // An error that is not an IErrorType is reported as ErrorType.NONE.
            val error = it.error as? IErrorType ?: ErrorType.NONE

            // For any status other than SUCCESS, the list stays empty, without even the
            // AllGameSelectItem entry.
            if (status == Status.SUCCESS) {
                val context = getApplication<Application>()
                selectItems.add(AllGameSelectItem(context))
                selectItems.addAll(
                    it.data?.map { item ->
                        val label = if (PackageUtil.isAppInstalled(context, item.packageName)) {
                            // Installed apps use their current label from PackageUtil, but this
                            // one package name uses the app_name resource instead; uninstalled
                            // games fall back to the stored gameName.
                            if (item.packageName == "com.samsung.android.game.gamehome") {
                                context.getString(R.string.app_name)
                            } else {
                                PackageUtil.getLabel(context, item.packageName)
                            }
                        } else {
                            item.gameName
                        }
                        PlayHistorySelectItem(item.packageName, label, item.iconUrl)
                    } ?: listOf()
                )
            }
            // Marks the entry whose package matches the stored selection, so a rebuilt list keeps
            // the user's choice.
            for (item in selectItems) {
                if (item.packageName == selectedHistoryPackageName) {
                    item.isSelected.value = true
                }
            }

            originalHistoryResource.value = Resource(status, selectItems, error)
            // The filtered value is reset to the full list, so a query already in queryText is not
            // applied until setQuery is called again.
            mutableFilteredHistoryResource.value = Resource(status, selectItems, error)
        })
    }

    fun setQuery(searchText: String) {
        mutableQueryText.value = searchText

        originalHistoryResource.value?.let { resource ->
            resource.data?.let {
                val filteredList = it
                    .filter { item -> item.gameName.contains(searchText, true) }
                mutableFilteredHistoryResource.value = Resource(resource.status, filteredList, resource.error)
            }
        }
    }

    fun selectPackage(packageName: String) {
        // Works by toggling, which assumes only the old item is currently true. For example, old
        // "a" and new "b": a goes from true to false and b from false to true. Choosing the same
        // package again toggles it off and then back on, leaving it selected.
        filteredHistoryResource.value?.data?.let { items ->
            // Unselect previous selection
            items.find { it.packageName == selectedHistoryPackageName }?.let { item ->
                toggleCheckBoxSelected(item)
            }

            // Select new selection
            items.find { it.packageName == packageName }?.let { item ->
                toggleCheckBoxSelected(item)
            }
            // Updated only when the filtered list has data; otherwise the call changes nothing.
            selectedHistoryPackageName = packageName
        }
    }

    private fun toggleCheckBoxSelected(item: PlayHistorySelectItem) {
        // A null isSelected value counts as unselected, so the first toggle sets it to true.
        val currentValue = item.isSelected.value ?: false
        item.isSelected.value = !currentValue
    }
}
