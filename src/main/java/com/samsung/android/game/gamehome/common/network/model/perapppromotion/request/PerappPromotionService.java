/*
 * Declares a Retrofit endpoint that asks for per-app promotion data with a GET on a fixed path and
 * returns a deferred call that the caller must run.
 */
package com.samsung.android.game.gamehome.common.network.model.perapppromotion.request;

import com.samsung.android.game.gamehome.common.network.model.perapppromotion.response.PerappPromotionResult;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PerappPromotionService {

    @GET("/icaros/gamehome30/perapp/promotion")
    Call<PerappPromotionResult> requestPerappPromotion();
}
