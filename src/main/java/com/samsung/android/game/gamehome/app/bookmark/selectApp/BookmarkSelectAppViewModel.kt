/*
 * Loads a filtered list of app string pairs when created and exposes it to the select-app screen,
 * together with loading state, search text and an error event, as state flows. The init coroutine
 * collects the task's success flow within viewModelScope. Each emission clears loading and
 * replaces the list, while an exception clears loading and raises the error event.
 * onSearchTextChanged sets loading and hands the text to the task, and loading is cleared again by
 * the collector's next emission or failure.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.GetFilteredNonGameAppNamePairTask
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class BookmarkSelectAppViewModel(
    application: Application,
    private val getFilteredNonGameAppNameMapTask: GetFilteredNonGameAppNamePairTask,
) : AndroidViewModel(application) {

    /**
     * Null until the first emission, which keeps "not loaded yet" apart from an empty list.
     */
    val appListFlow = MutableStateFlow<List<Pair<String, String>>?>(null)
    /**
     * Holds Event(false) at first and is set to Event(true) when loading fails.
     */
    val eventFlow = MutableStateFlow(Event(false))

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow.asStateFlow()

    private val _searchTextFlow = MutableStateFlow("")
    val searchTextFlow = _searchTextFlow.asStateFlow()

    /**
     * Kept in the view model so it outlives the screen's views.
     */
    var listState: Parcelable? = null

    init {
        viewModelScope.launch {
            _loadingFlow.value = true
            getFilteredNonGameAppNameMapTask(Unit).successFlow()
                .catch {
                    _loadingFlow.value = false
                    eventFlow.value = Event(true)
                }
                .collect {
                    _loadingFlow.value = false
                    appListFlow.value = it
                }
        }
    }

    fun onSearchTextChanged(searchText: String) {
        // Repeated text is ignored, so loading is never turned on without a new request to the
        // task.
        if (searchText == searchTextFlow.value) return

        _searchTextFlow.value = searchText
        _loadingFlow.value = true
        getFilteredNonGameAppNameMapTask.updateSearchText(searchText)
    }
}
