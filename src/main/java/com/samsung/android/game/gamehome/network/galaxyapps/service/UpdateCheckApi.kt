/*
 * Declares a Retrofit service whose one suspending GET sends every update-check input as a query
 * value and returns the raw Response around a CheckUpdateResponse. Each parameter is a non-null
 * String, so callers must supply every value, even an empty one.
 */
package com.samsung.android.game.gamehome.network.galaxyapps.service

import com.samsung.android.game.gamehome.network.galaxyapps.model.CheckUpdateResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface UpdateCheckApi {
    @GET("/stub/stubUpdateCheck.as")
    suspend fun checkUpdate(
        @Query("appId") appId: String,
        @Query("callerId") callerId: String,
        @Query("versionCode") versionCode: String,
        @Query("deviceId") deviceId: String,
        @Query("mcc") mcc: String,
        @Query("mnc") mnc: String,
        @Query("csc") csc: String,
        @Query("sdkVer") sdkVer: String,
        @Query("systemId") systemId: String,
        @Query("abiType") abiType: String,
        @Query("extuk") extuk: String,
        @Query("pd") pd: String,
        @Query("oneUiVersion") oneUiVersion: String
    ): Response<CheckUpdateResponse>
}
