/*
 * Retrofit call that posts a phone number as a URL-encoded form field to remove a pre-registered
 * user, parsing a RemoveUserResult.
 */
package com.samsung.android.game.gamehome.common.network.model.removeuser.request;

import com.samsung.android.game.gamehome.common.network.model.removeuser.response.RemoveUserResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RemoveUserService {
    @FormUrlEncoded
    @POST("/icaros/gamehome30/preregistration/removeUser")
    Call<RemoveUserResult> removeUser(
            @Field("phone_number") String phoneNumber
    );
}
