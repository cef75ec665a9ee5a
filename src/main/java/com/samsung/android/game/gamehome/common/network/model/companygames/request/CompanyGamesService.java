/*
 * Retrofit interface for fetching a company's games a page at a time, returning a
 * CompanyGamesResult.
 */
package com.samsung.android.game.gamehome.common.network.model.companygames.request;

import com.samsung.android.game.gamehome.common.network.model.companygames.response.CompanyGamesResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompanyGamesService {
    /**
     * The offset and page size are passed as strings and sent unchanged as the "from" and "size"
     * query values.
     */
    @GET("/icaros/game_search/gl30/company_games")
    Call<CompanyGamesResult> requestCompanyGames(@Query("company") String company,
                                                 @Query("from") String from,
                                                 @Query("size") String size);
}
