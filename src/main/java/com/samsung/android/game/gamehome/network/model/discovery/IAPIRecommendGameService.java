/*
 * Requests the recommend path for one pkg_name. The RecommendResult holds that game and its
 * related games and comes back either synchronously or through a Callback.
 */
package com.samsung.android.game.gamehome.network.model.discovery;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface IAPIRecommendGameService {
    String PATH = "/icaros/gamehome/recommend";

    @GET(PATH)
    RecommendResult request(@Query("pkg_name") String pkgName);
    @GET(PATH)
    void request(@Query("pkg_name") String pkgName, Callback<RecommendResult> callback);
}
