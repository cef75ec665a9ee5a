/*
 * Declares a Retrofit GET endpoint for the dex discovery data, returning the response wrapped in
 * ApiResponse inside LiveData.
 */
package com.samsung.android.game.gamehome.network.icaros.service

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.icaros.model.DexDiscoveryResponse
import retrofit2.http.GET

interface IcarosApiService {
    @GET("/icaros/gamehome40/dex/discovery")
    fun getDexDiscovery(): LiveData<ApiResponse<DexDiscoveryResponse>>
}
