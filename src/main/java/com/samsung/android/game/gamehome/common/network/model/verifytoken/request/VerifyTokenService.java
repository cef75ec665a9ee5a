/*
 * Retrofit call that posts a phone number and token as a URL-encoded form and parses a
 * VerifyTokenResult.
 */
package com.samsung.android.game.gamehome.common.network.model.verifytoken.request;

import com.samsung.android.game.gamehome.common.network.model.verifytoken.response.VerifyTokenResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VerifyTokenService {
    /**
     * Field annotations need FormUrlEncoded; without it Retrofit rejects the method.
     */
    @FormUrlEncoded
    @POST("/icaros/gamehome30/preregistration/verifyToken")
    Call<VerifyTokenResult> verifyToken(
            @Field("phone_number") String phoneNumber,
            @Field("token") String token
    );
}
