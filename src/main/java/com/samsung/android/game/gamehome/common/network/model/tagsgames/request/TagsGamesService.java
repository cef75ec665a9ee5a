/*
 * Retrofit GET that fetches a page of games for the given tags, using a from offset, a page size
 * and a free_yn value, all sent as strings.
 */
package com.samsung.android.game.gamehome.common.network.model.tagsgames.request;

import com.samsung.android.game.gamehome.common.network.model.tagsgames.response.TagsGamesResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TagsGamesService {
    @GET("/icaros/game_search/gl30/tags_games")
    Call<TagsGamesResult> requestTagsGames(
            @Query("tags") String tags,
            @Query("from") String from,
            @Query("size") String size,
            @Query("free_yn") String freeYn
    );
}
