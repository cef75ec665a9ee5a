/*
 * Retrofit interface for the DeX discovery call, which takes no parameters and returns a
 * DexDiscoveryResult.
 */
package com.samsung.android.game.gamehome.common.network.model.dexdiscovery.request;

import com.samsung.android.game.gamehome.common.network.model.dexdiscovery.response.DexDiscoveryResult;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DexDiscoveryService {
    @GET("/icaros/gamehome30/dex/discovery")
    Call<DexDiscoveryResult> requestDexDiscovery();
}
