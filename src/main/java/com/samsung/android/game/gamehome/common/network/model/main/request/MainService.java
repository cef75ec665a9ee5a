/*
 * Retrofit endpoint for the main screen data, with the server version chosen per call.
 */
package com.samsung.android.game.gamehome.common.network.model.main.request;

import com.samsung.android.game.gamehome.common.network.model.main.response.MainResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MainService
{
    /**
     * The argument is substituted into the path, so "gamehome30" requests /icaros/gamehome30/main.
     */
    @GET("/icaros/{server_version}/main")
    Call<MainResult> requestMain(@Path("server_version") final String server_version);
}
