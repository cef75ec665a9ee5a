/*
 * Retrofit interface for the autocomplete call; the search text goes into the request as the
 * "query" parameter, and the response is parsed into an AutoCompleteResult.
 */
package com.samsung.android.game.gamehome.common.network.model.autocomplete.request;

import com.samsung.android.game.gamehome.common.network.model.autocomplete.response.AutoCompleteResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AutoCompleteService {
    @GET("/icaros/game_search/gl30/auto_complete")
    Call<AutoCompleteResult> requestAutoComplete(@Query("query") String query);
}
