/*
 * Retrofit GET that sends tags and a free_yn value and parses a TagsPredictionResult, which
 * carries a single predicted count.
 */
package com.samsung.android.game.gamehome.common.network.model.tagsprediction.request;

import com.samsung.android.game.gamehome.common.network.model.tagsprediction.response.TagsPredictionResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TagsPredictionService {
    @GET("/icaros/game_search/gl30/tags_prediction")
    Call<TagsPredictionResult> requestTagsPrediction(
            @Query("tags") String tags,
            @Query("free_yn") String freeYn
    );
}
