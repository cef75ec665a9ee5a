/*
 * Sends an autocomplete lookup straight to the remote data source and returns the success body
 * unchanged, with no local store.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse

/**
 * type and query are public vals. Every createCall passes them by position to
 * getAutocompleteItemList in that order, so swapping them at construction sends them swapped.
 */
class GetAutocompleteItemListDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    val type: String,
    val query: String
) : GameLauncherNetworkDirectResource<AutocompleteResponse, AutocompleteResponse>() {

    override fun createCall(): LiveData<ApiResponse<AutocompleteResponse>> =
        remoteDataSource.getAutocompleteItemList(type, query)

    override fun processResponse(response: ApiSuccessResponse<AutocompleteResponse>): AutocompleteResponse =
        response.body
}
