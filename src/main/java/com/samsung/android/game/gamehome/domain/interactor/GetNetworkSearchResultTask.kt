/*
 * Runs a network search for the query in searchParams and publishes loading, success or error
 * states on liveData. Each event type picks which page counter is sent to the repository. The
 * load-more methods raise one counter and send that counter's type as the next event. A successful
 * response is cut to ten items per page loaded so far, and a failed load-more steps its counter
 * back.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.data.SearchData
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.addRecentSearchKeyword
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

/**
 * Loads network search result
 *
 * [Note] This UseCase starts with the type "ALL", which resets all pages.
 * [loadMoreGames], [loadMoreStoreGames] and [loadMoreCompanies] load the next page of a single list.
 */
class GetNetworkSearchResultTask(private val searchParams: SearchData?) :
    UseCase<Resource2<SearchResponse>, String>("ALL") {
    companion object

    private val repository by inject<GameLauncherServiceRepository>()
    private val settings by inject<GameLauncherSettings>()

    /**
     * Page counters are zero-based and independent per list. "ALL" resets all of them to 0.
     */
    private var gamePage = 0
    private var companyPage = 0
    private var storeGamePage = 0
    /**
     * instantPage is sent as the page for "INSTANT", but no list in the response is trimmed by it.
     */
    private var instantPage = 0

    /**
     * Each load-more method raises its counter before sending the event, so doTask reads the new
     * page number.
     */
    fun loadMoreCompanies() {
        companyPage += 1
        sendEvent("COMPANY")
    }

    fun loadMoreGames() {
        gamePage += 1
        sendEvent("GAME")
    }

    fun loadMoreStoreGames() {
        storeGamePage += 1
        sendEvent("STORE_GAME")
    }

    fun loadNextInstantPage() {
        instantPage += 1
        sendEvent("INSTANT")
    }

    override fun doTask(type: String): LiveData<Resource2<SearchResponse>> {
        // setValue must be called on the main thread, so doTask and the result callback are
        // expected to run there.
        liveData.setValue(Resource2.loading())
        val request = searchParams
        if (request == null) {
            liveData.setValue(Resource2.error(WrongParamException()))
            return liveData
        }

        // An unknown type is sent with page 0 and leaves every counter as it is.
        val page = when (type) {
            "ALL" -> { //initialize all pages
                gamePage = 0
                companyPage = 0
                storeGamePage = 0
                instantPage = 0
                0
            }
            "COMPANY" -> companyPage
            "GAME" -> gamePage
            "STORE_GAME" -> storeGamePage
            "INSTANT" -> instantPage
            else -> 0
        }

        // The query is saved as a recent keyword on every event, including each load-more, not
        // only on "ALL".
        onIoThread { settings.addRecentSearchKeyword(request.query) }
        UseCaseRunner.observeResult(repository.getSearchResult(request.query, type, page).asResourceLiveData()) { result ->
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    val item = result.data
                    if (item == null) {
                        liveData.setValue(Resource2.error(NetworkNoDisplayDataException()))
                    } else {
                        // Each list is trimmed by its own counter whatever the event type. With
                        // gamePage 2 and companyPage 0, at most 30 games and 10 companies are
                        // kept.
                        val gameItemCount = (gamePage + 1) * 10//10 items per page
                        val companyItemCount = (companyPage + 1) * 10//10 items per page
                        val storeGameItemCount = (storeGamePage + 1) * 10//10 items per page

                        item.gameGroup.apply {
                            gameList = gameList.take(gameItemCount).toMutableList()
                            companyList = companyList.take(companyItemCount).toMutableList()
                            storeGameList = storeGameList.take(storeGameItemCount).toMutableList()
                        }

                        liveData.setValue(Resource2.success(item))
                    }
                }
                ResourceStatus.LOADING -> {
                    liveData.setValue(Resource2.loading())
                }
                ResourceStatus.ERROR -> {
                    // Only the failed type's counter is stepped back. If loadMoreGames fails at
                    // page 3, the next call asks for page 3 again. A failed "ALL" leaves the
                    // counters at 0.
                    when (type) {
                        "GAME" -> --gamePage
                        "STORE_GAME" -> --storeGamePage
                        "COMPANY" -> --companyPage
                        "INSTANT" -> --instantPage
                    }
                    liveData.setValue(Resource2.error(result.exception))
                }
            }

        }

        return liveData
    }
}
