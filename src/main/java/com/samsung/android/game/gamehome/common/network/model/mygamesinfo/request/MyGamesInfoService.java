/*
 * Retrofit endpoint that posts a list of package names and returns details for those games.
 */
package com.samsung.android.game.gamehome.common.network.model.mygamesinfo.request;

import com.samsung.android.game.gamehome.common.network.model.mygamesinfo.response.MyGamesInfoResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyGamesInfoService
{
    /**
     * The list of package names is sent as the JSON body of a single POST.
     */
    @POST("/icaros/gamehome30/my_games_info")
    Call<MyGamesInfoResult> requestMyGamesInfo(
        @Body final List<String> appList
    );
}
