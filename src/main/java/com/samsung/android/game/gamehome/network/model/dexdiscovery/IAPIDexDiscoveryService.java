package com.samsung.android.game.gamehome.network.model.dexdiscovery;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface IAPIDexDiscoveryService {

    /**
     * Both overloads call this path; only the trailing Callback decides whether the call blocks or
     * returns at once.
     */
    String PATH = "/icaros/gamehome/dex/discovery";

    // dex: featured = string , recommend = string
    @GET(PATH)
    DexDiscoveryResult request(
            @Query("featured") String featured,
            @Query("recommend") String recommend);

    // asynchronous, excute will be in the main thread.
    @GET(PATH)
    void request(
            @Query("featured") String featured,
            @Query("recommend") String recommend,
            Callback<DexDiscoveryResult> callback);

}
