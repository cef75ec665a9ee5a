package com.samsung.android.game.gamehome.common.network.model.tag.request;

import com.samsung.android.game.gamehome.common.network.model.tag.response.AllTagListResult;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Every tag, in divisions and groups, beside the other game search calls (tags_prediction, tags_games).
 */
public interface AllTagListService {
    @GET("/icaros/game_search/gl30/all_tags")
    Call<AllTagListResult> requestAllTagList();
}
