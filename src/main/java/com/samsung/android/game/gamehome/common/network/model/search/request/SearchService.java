/*
 * Retrofit GET for paged search: the query text plus separate from and size windows for games,
 * companies and tags, all passed as strings.
 */
package com.samsung.android.game.gamehome.common.network.model.search.request;

import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {
    /**
     * Retrofit leaves out any query parameter whose value is null, so unused windows can be
     * omitted from the request.
     */
    @GET("/icaros/game_search/gl30/search")
    Call<SearchResult> requestSearch(
            @Query("query") String query,
            @Query("game_from") String gameFrom,
            @Query("game_size") String gameSize,
            @Query("company_from") String companyFrom,
            @Query("company_size") String companySize,
            @Query("tag_from") String tagFrom,
            @Query("tag_size") String tagSize
    );
}
