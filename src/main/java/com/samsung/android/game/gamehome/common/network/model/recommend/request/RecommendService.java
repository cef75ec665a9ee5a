/*
 * Retrofit GET call that sends a package name as the pkg_name query and parses the reply as a
 * RecommendResult.
 */
package com.samsung.android.game.gamehome.common.network.model.recommend.request;

import com.samsung.android.game.gamehome.common.network.model.recommend.response.RecommendResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecommendService {
    @GET("/icaros/gamehome/recommend")
    Call<RecommendResult> requestRecommend(
            @Query("pkg_name") String pkgName
    );
}
