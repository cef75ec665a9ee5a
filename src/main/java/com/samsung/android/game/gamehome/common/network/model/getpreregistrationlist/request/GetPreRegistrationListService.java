/*
 * Retrofit endpoint that fetches the pre-registration group and its event list with no parameters.
 */
package com.samsung.android.game.gamehome.common.network.model.getpreregistrationlist.request;

import com.samsung.android.game.gamehome.common.network.model.getpreregistrationlist.response.GetPreRegistrationListResult;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetPreRegistrationListService
{
    /**
     * Unlike the event detail path, this one has no leading slash, so Retrofit resolves it
     * relative to the base URL's path.
     */
    @GET("icaros/gamehome30/preregistration/group")
    Call<GetPreRegistrationListResult> requestGetPreRegistrationList();
}
