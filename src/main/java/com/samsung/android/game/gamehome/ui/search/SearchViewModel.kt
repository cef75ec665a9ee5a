/*
 * Holds the search screen's state: the typed query text, the submitted query text, and the data
 * tasks that feed keyword suggestions, autocomplete and search results. Typing goes through
 * setQuery, which stores the text and, after 500 ms without another change, sends it to the
 * autocomplete task from a Timer thread. Submitting stores the final text and, when that text
 * changes, releases the result tasks; observeSearchResult then rebuilds them from the submitted
 * text, so submit must run before observeSearchResult. Navigation calls go to an optional
 * navigator, and onCleared cancels the timer and releases the tasks it holds.
 */
package com.samsung.android.game.gamehome.ui.search

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.data.SearchData
import com.samsung.android.game.gamehome.domain.interactor.GetAutoCompleteItemListTask
import com.samsung.android.game.gamehome.domain.interactor.GetNetworkSearchResultTask
import com.samsung.android.game.gamehome.domain.interactor.GetRecentSearchKeywordTask
import com.samsung.android.game.gamehome.domain.interactor.GetSearchInstalledGamesTask
import com.samsung.android.game.gamehome.domain.interactor.GetSuggestionKeywordListTask
import com.samsung.android.game.gamehome.domain.interactor.RemoveRecentSearchKeywordTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.usecase.combineLatestResultWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource2
import java.util.Timer
import java.util.TimerTask

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    private val getSuggestionKeywordListTask = GetSuggestionKeywordListTask("GAME")
    private val getRecentSearchKeywordTask = GetRecentSearchKeywordTask(Unit)
    private val getAutoCompleteItemListTask = GetAutoCompleteItemListTask(null)
    /**
     * Both result tasks are created by observeSearchResult from the current submitted text and set
     * back to null by submit when the text changes, so each distinct submitted query gets its own
     * pair.
     */
    private var getSearchInstalledGamesTask: GetSearchInstalledGamesTask? = null
    private var getNetworkSearchResultTask: GetNetworkSearchResultTask? = null

    private val queryTextLiveData = MutableLiveData<String>()
    private val submittedQueryTextLiveData = MutableLiveData<String>()

    /**
     * Public and mutable, so other code sets it directly, and observeClearFocusEvent subscribes to
     * it.
     */
    val clearFocusEventLiveData = MutableLiveData<Unit>()

    val submittedQueryText: String
        get() = submittedQueryTextLiveData.value?.trim().orEmpty()
    /**
     * Optional; every start method below does nothing while it is null.
     */
    var navigator: SearchNavigator? = null

    /**
     * Replaced rather than reused, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var autoCompleteTimer = Timer()

    fun observeSuggestionAndRecentKeyword(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<in Resource2<Pair<List<String>, List<String>>>>
    ) {
        getSuggestionKeywordListTask.combineLatestResultWith(
            getRecentSearchKeywordTask
        ).observe(lifecycleOwner, observer)
    }

    fun observeAutoCompleteList(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource2<AutocompleteResponse>>
    ) {
        getAutoCompleteItemListTask.asLiveData().observe(lifecycleOwner, observer)
    }

    fun observeSearchResult(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource2<Pair<List<GameItem>, SearchResponse>>>
    ) {
        // Built from the submitted text as it is at call time, falling back to orEmpty() when
        // nothing has been submitted yet.
        if (getSearchInstalledGamesTask == null) {
            getSearchInstalledGamesTask = GetSearchInstalledGamesTask(submittedQueryTextLiveData.value.orEmpty())
        }

        if (getNetworkSearchResultTask == null) {
            // With no submitted value, the network task stays null and the check below skips
            // observing entirely.
            submittedQueryTextLiveData.value?.let {
                getNetworkSearchResultTask = GetNetworkSearchResultTask(SearchData("ALL", it))
            }
        }

        // Copied to locals so the null checks can smart-cast, since the var properties could
        // change between the check and the use.
        val tempNetworkTask = getNetworkSearchResultTask
        val tempSearchInstalledGamesTask = getSearchInstalledGamesTask

        if (tempNetworkTask != null && tempSearchInstalledGamesTask != null) {
            tempSearchInstalledGamesTask
                .combineLatestResultWith(tempNetworkTask)
                .observe(lifecycleOwner, observer)
        }
    }

    fun observeClearFocusEvent(lifecycleOwner: LifecycleOwner, observer: Observer<Unit>) {
        clearFocusEventLiveData.observe(lifecycleOwner, observer)
    }

    fun hasQueryText(): Boolean {
        // Text made only of whitespace counts as no query.
        return !queryTextLiveData.value.isNullOrBlank()
    }

    fun observeQuery(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
        queryTextLiveData.observe(lifecycleOwner, observer)
    }

    fun observeSubmittedQuery(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
        submittedQueryTextLiveData.observe(lifecycleOwner, observer)
    }

    fun setQuery(newQueryText: String): Boolean {
        // Returns false and schedules nothing when the text is unchanged, so a repeated callback
        // with the same text has no effect.
        if (newQueryText != queryTextLiveData.value) {
            queryTextLiveData.value = newQueryText

            // Request auto-complete items 500 ms after the last query change
            autoCompleteTimer.cancel()
            // Text of 1 character or more than 255 sends no request, and the cancel above still
            // drops the pending one; for example, deleting "ab" down to "a" cancels the "ab"
            // request.
            if (newQueryText.length in 2..255) {
                autoCompleteTimer = Timer()

                autoCompleteTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's background thread, not the main thread, and sends
                        // the newQueryText captured by this call.
                        getAutoCompleteItemListTask.sendEvent(SearchData("GAME", newQueryText))
                    }
                }, 500L)
            }

            return true
        }

        return false
    }

    fun submit(queryText: String) {
        // Tasks are released only when the text differs, but the value is set even for the same
        // text, so observers of the submitted query are notified again.
        if (submittedQueryTextLiveData.value != queryText) {
            getNetworkSearchResultTask?.release()
            getNetworkSearchResultTask = null

            getSearchInstalledGamesTask?.release()
            getSearchInstalledGamesTask = null
        }

        submittedQueryTextLiveData.value = queryText
    }

    fun removeAllRecentKeywords() {
        // Each removal builds its own task and only logs the outcome; no state in this view model
        // changes afterward.
        val removeRecentSearchKeywordTask = RemoveRecentSearchKeywordTask(SearchData("ALL", ""))
        removeRecentSearchKeywordTask.observeResultOnce {
            GLog.d("Remove all recent keywords success? : ${it.isSuccess()}")
        }
    }

    fun removeRecentKeyword(keyword: String) {
        val removeRecentSearchKeywordTask =
            RemoveRecentSearchKeywordTask(SearchData("ALL", keyword))
        removeRecentSearchKeywordTask.observeResultOnce {
            GLog.d("Remove $keyword keyword success? : ${it.isSuccess()}")
        }
    }


    fun requestMoreItems(type: String) {
        // Unknown types do nothing, and so does a missing network task, such as before any submit.
        when (type) {
            "GAME" -> getNetworkSearchResultTask?.loadMoreGames()
            "STORE_GAME" -> getNetworkSearchResultTask?.loadMoreStoreGames()
            "COMPANY" -> getNetworkSearchResultTask?.loadMoreCompanies()
        }
    }

    fun startGame(packageName: String, anchorView: View) {

        navigator?.onStartGame(packageName, anchorView)
    }

    fun startInstantGame(contentId: String, link: String) {
        navigator?.onStartInstantGame(contentId, link)
    }

    fun startDetail(packageName: String, imageUrl: String) {

        navigator?.onStartDetail(packageName, imageUrl)
    }

    fun startInstantPlaysDetail(item: AutoCompleteItem) {
        navigator?.onStartInstantPlaysDetail(item)
    }

    fun startGroupList(type: String, id: String) {
        navigator?.onStartGroupList(type, id)
    }

    fun startGalaxyStoreDownloadPage(packageName: String) {
        navigator?.onStartGalaxyStoreDownloadPage(packageName)
    }

    fun startGalaxyStoreSearchResult() {
        // Passes the trimmed submitted text, not the text currently being typed.
        navigator?.onStartGalaxyStoreSearchResult(submittedQueryText)
    }

    override fun onCleared() {
        // The timer is cancelled first so a pending request cannot reach the autocomplete task
        // after it is released.
        autoCompleteTimer.cancel()
        getSuggestionKeywordListTask.release()
        getRecentSearchKeywordTask.release()
        getAutoCompleteItemListTask.release()
        getNetworkSearchResultTask?.release()
        getSearchInstalledGamesTask?.release()

        super.onCleared()
    }
}
