/*
 * Retrofit declaration of one POST call that sends a caller-built string body to the marketing
 * acceptance endpoint.
 */
package com.samsung.android.game.gamehome.common.network.model40.marketing.request;

import com.samsung.android.game.gamehome.common.network.model40.marketing.response.MarketingAcceptanceResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketingAcceptanceService {

    /**
     * The body is a plain String, so the caller must serialize the request payload itself.
     */
    @POST("/icaros/gamehome40/marketing/acceptance")
    Call<MarketingAcceptanceResult> setAcceptance(@Body String body);
}
