package com.samsung.android.game.gamehome.common.network.model.SearchMain.request;

import com.samsung.android.game.gamehome.common.network.model.SearchMain.response.SearchMainResult;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The search screen's popular words, tags and games, beside the other game search calls.
 */
public interface SearchMainService {
    @GET("/icaros/game_search/gl30/main")
    Call<SearchMainResult> requestSearchMain();
}
