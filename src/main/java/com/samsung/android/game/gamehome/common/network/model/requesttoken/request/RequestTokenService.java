/*
 * Retrofit call that posts a phone number and an sms_yn value as a URL-encoded form and parses a
 * RequestTokenResult.
 */
package com.samsung.android.game.gamehome.common.network.model.requesttoken.request;

import com.samsung.android.game.gamehome.common.network.model.requesttoken.response.RequestTokenResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RequestTokenService {
    /**
     * Both values go out as plain strings, so the caller chooses the exact flag text.
     */
    @FormUrlEncoded
    @POST("/icaros/gamehome30/preregistration/requestToken")
    Call<RequestTokenResult> requestToken(
            @Field("phone_number") String phoneNumber,
            @Field("sms_yn") String smsYn

    );
}
