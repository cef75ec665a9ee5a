package com.samsung.android.game.gamehome.common.network.model.discovery.Request;

import com.samsung.android.game.gamehome.common.network.model.discovery.Response.DiscoveryResult;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The discovery screen's groups, beside the other gamehome30 calls (group, detail, dex/discovery).
 */
public interface DiscoveryService {
    @GET("/icaros/gamehome30/discovery")
    Call<DiscoveryResult> requestDiscovery();
}
