/*
 * Keeps the search text and turns the filtered app-name results into a list of package names for
 * the picker. initialize subscribes to the filter task's LiveData and maps each Resource of a
 * package-to-name map into a Resource of the map's keys. setQuery stores the text and passes it to
 * the same task as an event.
 */
package com.samsung.android.game.gamehome.ui.bookmark.app.select

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.domain.interactor.GetFilteredNonGameAppNameMapTask
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

class BookmarkAppSelectViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableQueryText = MutableLiveData<String>("")
    val queryText: LiveData<String> = mutableQueryText

    private val mutablePackageNameListResource = MutableLiveData<Resource<List<String>>>()
    val packageNameListResource: LiveData<Resource<List<String>>> = mutablePackageNameListResource

    /**
     * The task is created on first access with the query value at that moment. If setQuery runs
     * first, the value is assigned before the task is touched, so the task starts with that text.
     */
    internal val getFilteredAppNameMapTask by lazy { GetFilteredNonGameAppNameMapTask(mutableQueryText.value) }

    fun initialize(owner: LifecycleOwner) {
        getFilteredAppNameMapTask.asLiveData().observe(owner) { resource: Resource<Map<String, String>> ->
            var status = resource.status
            // Statuses other than success go out with an empty list and keep the original error.
            var packageNameList: List<String> = emptyList()
            val errorType = resource.error

            // A successful result without data is reported as an error
            if (status == Status.SUCCESS) {
                resource.data?.let { packageNameList = it.keys.toList() }
                    ?: run { status = Status.ERROR }
            }

            // The key order follows the map's iteration order, so the list shows apps in the order
            // the task returned them.
            mutablePackageNameListResource.value = Resource(status, packageNameList, errorType)
        }
    }

    fun setQuery(searchText: String) {
        mutableQueryText.value = searchText
        getFilteredAppNameMapTask.sendEvent(searchText)
    }
}
