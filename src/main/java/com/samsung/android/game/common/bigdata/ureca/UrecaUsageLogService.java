/*
 * Retrofit endpoint that posts a log format as the request body to the usage-log collection path.
 */
package com.samsung.android.game.common.bigdata.ureca;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UrecaUsageLogService {
    @POST("/collect/game_launcher_usage_log")
    Call<UrecaUsageLogResponse> sendUsageLog(@Body final UrecaLogFormat urecaLogFormat);
}
