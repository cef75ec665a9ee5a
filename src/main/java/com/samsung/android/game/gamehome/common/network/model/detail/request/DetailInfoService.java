/*
 * Retrofit interface that requests one game's detail by package name, sent as the "pkg_name" query
 * parameter.
 */
package com.samsung.android.game.gamehome.common.network.model.detail.request;

import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DetailInfoService {
    @GET("/icaros/gamehome30/detail")
    Call<DetailInfoResult> requestDetailInfo(@Query("pkg_name") String query);
}
