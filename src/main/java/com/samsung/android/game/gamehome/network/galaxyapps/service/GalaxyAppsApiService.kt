/*
 * Declares a Retrofit GET endpoint for an app update check. The parsed CheckUpdateResponse comes
 * back wrapped in ApiResponse inside LiveData, and callers observe that LiveData.
 */
package com.samsung.android.game.gamehome.network.galaxyapps.service

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.galaxyapps.model.CheckUpdateResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GalaxyAppsApiService {

    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL's host. Any
     * argument passed as null is left out of the query string.
     */
    @GET("/stub/stubUpdateCheck.as")
    fun checkUpdate(
        @Query("appId") appId: String?,
        @Query("callerId") callerId: String?,
        @Query("versionCode") versionCode: String?,
        @Query("deviceId") deviceId: String?,
        @Query("mcc") mcc: String?,
        @Query("mnc") mnc: String?,
        @Query("csc") csc: String?,
        @Query("sdkVer") sdkVer: String?,
        @Query("systemId") systemId: String?,
        @Query("abiType") abiType: String?,
        @Query("extuk") extuk: String?,
        @Query("pd") pd: String?
    ): LiveData<ApiResponse<CheckUpdateResponse>>
}
