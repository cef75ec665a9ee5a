/*
 * Backs an instant-game search screen: it serves suggestion and recent keywords, debounced
 * auto-complete, and search results that pair a category game list with a network search response.
 * Two pieces of query state are kept. queryText holds the text as typed and drives auto-complete
 * through a restartable Timer. _submittedQueryText holds the submitted query and selects the
 * network search task. submit must run before observeSearchResult, because that method builds the
 * network task from the submitted query. onCleared releases every task.
 */
package com.samsung.android.game.gamehome.ui.instantplays.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.domain.data.SearchData
import com.samsung.android.game.gamehome.domain.interactor.GetAutoCompleteItemListTask
import com.samsung.android.game.gamehome.domain.interactor.GetInstantGameListByCategoryTask
import com.samsung.android.game.gamehome.domain.interactor.GetNetworkSearchResultTask
import com.samsung.android.game.gamehome.domain.interactor.GetRecentSearchKeywordTask
import com.samsung.android.game.gamehome.domain.interactor.GetSuggestionKeywordListTask
import com.samsung.android.game.gamehome.domain.interactor.RemoveRecentSearchKeywordTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.ui.search.SearchNavigator
import com.samsung.android.game.gamehome.usecase.combineLatestResultWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.lifecycle.EventObserver
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2
import java.util.Timer
import java.util.TimerTask

class InstantPlaysSearchViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Delay in milliseconds between the last qualifying query change and the auto-complete
         * request.
         */
        private const val DELAY_AUTO_COMPLETE_TIMER = 500L
    }

    var navigator: SearchNavigator? = null

    private val getSuggestionKeywordListTask = GetSuggestionKeywordListTask("INSTANT")
    private val getRecentSearchKeywordTask = GetRecentSearchKeywordTask(Unit)
    private val getAutoCompleteItemListTask = GetAutoCompleteItemListTask(null)
    /**
     * Built in observeSearchResult from the submitted query, and reset to null by submit when a
     * different query arrives.
     */
    private var getNetworkSearchResultTask: GetNetworkSearchResultTask? = null
    private val getInstantGameListByCategoryTask =
        GetInstantGameListByCategoryTask("RCU_GTG_PSNL_GAME")

    /**
     * Stores the query exactly as passed to submit; only the submittedQueryText getter trims it.
     */
    private val _submittedQueryText = MutableLiveData<String>()
    private val queryText = MutableLiveData<String>()
    private val clearFocusEvent = MutableLiveData<Unit>()
    private val startInstantPlaysGameEvent = MutableLiveData<Event<String>>()

    /**
     * Gives the trimmed submitted query, or an empty string before any submit, so "  puzzle "
     * reads as "puzzle".
     */
    val submittedQueryText: String
        get() = _submittedQueryText.value?.trim() ?: ""

    /**
     * Cancelled on every query change and in onCleared, and replaced only when a new request is
     * scheduled.
     */
    private var autoCompleteTimer = Timer()

    fun observeSuggestionAndRecentKeyword(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<in Resource2<Pair<List<String>, List<String>>>>
    ) {
        // Emits a combined result of the suggestion task and the recent-keyword task, which are
        // fixed at construction.
        getSuggestionKeywordListTask.combineLatestResultWith(getRecentSearchKeywordTask)
            .observe(lifecycleOwner, observer)
    }

    fun observeAutoCompleteList(lifecycleOwner: LifecycleOwner, observer: Observer<Resource2<AutocompleteResponse>>) {
        // Values reach this LiveData only after a timer scheduled in setQuery calls sendEvent.
        getAutoCompleteItemListTask.asLiveData().observe(lifecycleOwner, observer)
    }

    fun observeSearchResult(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<Pair<GetInstantGameListByCategoryTask.Result, SearchResponse>>>
    ) {
        // A task is created only when none exists and a query has been submitted, so an observer
        // registered before any submit receives nothing.
        if (getNetworkSearchResultTask == null) {
            _submittedQueryText.value?.let {
                getNetworkSearchResultTask = GetNetworkSearchResultTask(
                    SearchData(
                        "INSTANT",
                        it
                    )
                )
            }
        }

        getNetworkSearchResultTask?.let { task ->
            val instantGameListRequest = getInstantGameListByCategoryTask

            // Each call adds another observer to a new combined source. The result pairs the
            // category game list with the network search response (a Resource2: its exception
            // stands as its error type).
            instantGameListRequest.asLiveData().combineLatestWith(task.asLiveData()).map { (games, search) ->
                when {
                    // The category list's error takes precedence over the search error. Success
                    // needs data from both sources, so a loaded game list with a search still in
                    // flight maps to loading.
                    games.isError() -> Resource.error(games.error)
                    // Falls back to ErrorType.UNKNOWN when the search error does not implement
                    // IErrorType.
                    search.isError() -> Resource.error(search.error as? IErrorType ?: ErrorType.UNKNOWN)
                    games.data != null && search.data != null -> Resource.success(games.data!! to search.data!!)
                    else -> Resource.loading()
                }
            }.observe(lifecycleOwner, observer)
        }
    }

    fun observeClearFocusEvent(lifecycleOwner: LifecycleOwner, observer: Observer<Unit>) {
        clearFocusEvent.observe(lifecycleOwner, observer)
    }

    fun sendClearFocusEvent() {
        // Assigning the same Unit value again still notifies observers, because LiveData
        // dispatches on every setValue.
        clearFocusEvent.value = Unit
    }

    fun observeQuery(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
        queryText.observe(lifecycleOwner, observer)
    }

    fun observeSubmittedQuery(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
        _submittedQueryText.observe(lifecycleOwner, observer)
    }

    fun observeStartInstantPlaysGameEvent(
        lifecycleOwner: LifecycleOwner,
        observer: EventObserver<String>
    ) {
        startInstantPlaysGameEvent.observe(lifecycleOwner, observer)
    }

    fun startInstantPlaysGame(link: String) {
        // Each call posts a new Event that wraps the link, and observers receive it through
        // EventObserver.
        startInstantPlaysGameEvent.value = Event(link)
    }

    fun hasQueryText(): Boolean {
        // A value that was never set, or one made only of whitespace, counts as no query.
        return !queryText.value.isNullOrBlank()
    }

    /**
     * Returns true only when the text differs from the current one. Passing "ab" twice returns
     * false the second time and schedules no second request.
     */
    fun setQuery(newQueryText: String): Boolean {
        return if (newQueryText != queryText.value) {
            queryText.value = newQueryText

            // Queries shorter than 2 or longer than 255 characters still update queryText and
            // cancel a pending auto-complete request, but schedule none.
            autoCompleteTimer.cancel()
            // For example, "a" (length 1) schedules nothing, while "ab" (length 2) schedules a
            // request after 500 ms.
            if (newQueryText.length in 2..255) {
                // Debounce auto-complete requests while the user is typing
                // A cancelled java.util.Timer rejects new tasks, so each keystroke needs a fresh
                // Timer. Only the last query typed within 500 ms reaches the auto-complete task.
                autoCompleteTimer = Timer()
                autoCompleteTimer.schedule(
                    object : TimerTask() {
                        override fun run() {
                            // Runs on the Timer's own background thread, not the main thread, with
                            // the query captured when it was scheduled.
                            getAutoCompleteItemListTask.sendEvent(
                                SearchData(
                                    "INSTANT",
                                    newQueryText
                                )
                            )
                        }
                    },
                    DELAY_AUTO_COMPLETE_TIMER
                )
            }
            true
        } else {
            false
        }
    }

    /**
     * A different query releases the old network task so the next observeSearchResult builds one
     * for the new text. Resubmitting the same text keeps the existing task and its loaded pages,
     * yet still notifies submitted-query observers.
     */
    fun submit(queryText: String) {
        if (_submittedQueryText.value != queryText) {
            getNetworkSearchResultTask?.release()
            getNetworkSearchResultTask = null
        }
        _submittedQueryText.value = queryText
    }

    fun removeAllRecentKeywords() {
        // A new task is created for each call, and its single result is only logged.
        RemoveRecentSearchKeywordTask(
            SearchData(
                "INSTANT",
                ""
            )
        ).observeResultOnce(
            object : Observer<Resource2<Boolean>> {
                override fun onChanged(resource: Resource2<Boolean>) {
                    GLog.d("Remove all recent keywords success? : ${resource.isSuccess()}")
                }
            }
        )
    }

    fun removeRecentKeyword(keyword: String) {
        // Removes one keyword from the recent list, with a one-time result that is only logged.
        RemoveRecentSearchKeywordTask(
            SearchData(
                "INSTANT",
                keyword
            )
        ).observeResultOnce(
            object : Observer<Resource2<Boolean>> {
                override fun onChanged(resource: Resource2<Boolean>) {
                    GLog.d("Remove $keyword keyword success? : ${resource.isSuccess()}")
                }
            }
        )
    }

    /**
     * Only the "INSTANT" type loads another page; other types are ignored, and nothing happens
     * while no network task exists.
     */
    fun requestMoreItems(type: String) {
        when (type) {
            "INSTANT" -> getNetworkSearchResultTask?.loadNextInstantPage()
        }
    }

    override fun onCleared() {
        // Cancelling the timer first stops a pending auto-complete request from firing into a task
        // that is released on the next lines.
        autoCompleteTimer.cancel()
        getSuggestionKeywordListTask.release()
        getRecentSearchKeywordTask.release()
        getAutoCompleteItemListTask.release()
        getNetworkSearchResultTask?.release()
        getInstantGameListByCategoryTask.release()
        super.onCleared()
    }
}
