/*
 * Retrofit endpoint that fetches the detail of one pre-registration event and returns it as a
 * GetPreRegistrationEventResult.
 */
package com.samsung.android.game.gamehome.common.network.model.getpreregistrationevent.request;

import com.samsung.android.game.gamehome.common.network.model.getpreregistrationevent.response.GetPreRegistrationEventResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetPreRegistrationEventService
{
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root; the
     * event_id argument becomes the query string.
     */
    @GET("/icaros/gamehome30/preregistration/detail")
    Call<GetPreRegistrationEventResult> requestGetPreRegistrationEvent(
            @Query("event_id") final String eventId
    );
}
