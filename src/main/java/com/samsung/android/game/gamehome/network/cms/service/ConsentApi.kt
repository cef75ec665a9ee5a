/*
 * Declares a Retrofit service with one suspending GET that sends device and app details as headers
 * and the key, type, region and language as query values, returning the raw Response around a list
 * of ConsentResponse.
 */
package com.samsung.android.game.gamehome.network.cms.service

import com.samsung.android.game.gamehome.network.cms.model.ConsentResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ConsentApi {
    /**
     * The leading slash resolves the path from the host root, dropping any path in the base URL.
     */
    @GET("/v1/consent")
    suspend fun fetchConsent(
        @Header("x-os-version") osVersion: String,
        @Header("x-package-name") packageName: String,
        @Header("x-package-version") packageVersion: String,
        @Header("x-model-name") modelName: String,
        @Header("x-started") started: Long,
        @Header("x-requested") requested: Long,
        @Header("x-app-id") appId: String,
        @Header("x-device-id") deviceId: String,
        @Query("appKey") appKey: String,
        @Query("type") type: String,
        @Query("applicationRegion") applicationRegion: String,
        @Query("language") language: String,
    ): Response<List<ConsentResponse>>
}
