/*
 * Declares the Retrofit GET to the combo path, where one request carries nine string queries, each
 * tied to one section of the ComboResult that comes back. The synchronous form runs on the calling
 * thread and returns the parsed result. The Callback form returns at once and reports success or
 * failure later.
 */
package com.samsung.android.game.gamehome.network.model.origin;

import com.samsung.android.game.gamehome.network.model.origin.combo.ComboResult;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface IAPIService {

    String PATH = "/icaros/gamehome/combo";

    /**
     * All nine arguments are positional strings, so swapping two still compiles but sends each
     * value under the wrong query name.
     */
    @GET(PATH)
    ComboResult request(
            @Query("top_game") String top_game,
            @Query("stub_game") String stub_game,
            @Query("ex_search") String ex_search,
            @Query("ad_video") String ad_video,
            @Query("block_video") String block_video,
            @Query("notice") String notice,
            @Query("built_in") String built_in,
            @Query("non_game_in_launcher") String non_game_in_launcher,
            @Query("popup_banner") String popup_banner);

    // asynchronous, excute will be in the main thread.
    @GET(PATH)
    void request(
            @Query("top_game") String top_game,
            @Query("stub_game") String stub_game,
            @Query("ex_search") String ex_search,
            @Query("ad_video") String ad_video,
            @Query("block_video") String block_video,
            @Query("notice") String notice,
            @Query("built_in") String built_in,
            @Query("non_game_in_launcher") String non_game_in_launcher,
            @Query("popup_banner") String popup_banner,
            Callback<ComboResult> callback);
}
