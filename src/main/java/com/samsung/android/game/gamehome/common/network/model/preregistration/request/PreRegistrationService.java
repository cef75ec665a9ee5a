/*
 * Retrofit interface that posts an event ID and phone number as a URL-encoded form and parses the
 * reply as a PreRegistrationResult.
 */
package com.samsung.android.game.gamehome.common.network.model.preregistration.request;

import com.samsung.android.game.gamehome.common.network.model.preregistration.response.PreRegistrationResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PreRegistrationService {
    /**
     * The leading slash resolves the path from the host root, not from any path in the base URL.
     */
    @FormUrlEncoded
    @POST("/icaros/gamehome30/preregistration/regist")
    Call<PreRegistrationResult> requestPreRegistration(
            @Field("event_id") String eventID,
            @Field("phone_number") String phoneNumber
    );
}
