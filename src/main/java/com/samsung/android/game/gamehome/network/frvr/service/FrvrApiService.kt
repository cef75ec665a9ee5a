/*
 * Declares a Retrofit GET endpoint that fetches the featured game list and returns the parsed
 * response wrapped in observable LiveData.
 */
package com.samsung.android.game.gamehome.network.frvr.service

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.frvr.model.FrvrFeaturedResponse
import retrofit2.http.GET

interface FrvrApiService {
    @GET("/v3/gamelauncher/featured")
    fun getGames(): LiveData<ApiResponse<FrvrFeaturedResponse>>
}
