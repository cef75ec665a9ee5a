/*
 * Caches the suggestion keyword list through GameLauncherNetworkBoundResource. The stored list is
 * read from the local source. It is refetched when it is null, when it is empty, or when its first
 * item is stale under "suggestion_keyword". A fetched list is taken from the response's
 * keywordList, and each item is stamped before the list is stored in one insert.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SuggestionResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetSuggestionKeywordListBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) : GameLauncherNetworkBoundResource<List<SuggestionResponse.KeywordItem>, SuggestionResponse>(appExecutors) {

    override fun loadFromDb(): LiveData<List<SuggestionResponse.KeywordItem>> {
        return localDataSource.getSuggestionKeywordList()
    }

    override fun shouldFetch(data: List<SuggestionResponse.KeywordItem>?): Boolean {
        return when (data) {
            // An empty list matches here because when compares by equality, and Kotlin lists are
            // equal by contents. Catching it here also keeps data[0] in the else branch from
            // throwing. Only the first item's stamp is checked, standing for the whole list.
            null, emptyList<SuggestionResponse.KeywordItem>() -> true
            else -> cacheTimeManager.shouldFetch("suggestion_keyword", data[0])
        }
    }

    override fun createCall(): LiveData<ApiResponse<SuggestionResponse>> {
        return remoteDataSource.getSuggestionKeywordList()
    }

    override fun processResponse(response: ApiSuccessResponse<SuggestionResponse>): List<SuggestionResponse.KeywordItem> {
        return response.body.keywordList
    }

    override fun saveCallResult(item: List<SuggestionResponse.KeywordItem>) {
        // Every keyword is stamped, not just the first, so whichever item comes first when the
        // list is read back can answer the staleness check.
        for (current in item) {
            cacheTimeManager.setTimeStampAsNew(current)
        }
        localDataSource.insertSuggestionKeywordList(item)
    }
}
