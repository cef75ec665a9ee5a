/*
 * Retrofit API that posts a lifecycle log request; the suspend call returns the raw Response, so
 * callers see status and error bodies.
 */
package com.samsung.android.game.gamehome.network.ureca.service

import com.samsung.android.game.cloudgame.network.model.UrecaLogRequest
import com.samsung.android.game.cloudgame.network.model.UrecaLogResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UrecaLogService {
    @POST("collect/instant_plays_20_game_lifecycle")
    suspend fun postLifecycleLog(@Body urecaLogRequest: UrecaLogRequest): Response<UrecaLogResponse>

}
