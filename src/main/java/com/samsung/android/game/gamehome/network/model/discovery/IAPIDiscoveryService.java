/*
 * Declares the Retrofit GET to the discovery path. Its five string queries choose the banner
 * section and pass the group_recent, play_time and play_number package names and the group_genres
 * value. The synchronous form runs on the calling thread and returns a DiscoveryResult, and the
 * Callback form returns at once.
 */
package com.samsung.android.game.gamehome.network.model.discovery;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface IAPIDiscoveryService {
    String PATH = "/icaros/gamehome/discovery";

    /**
     * The five string arguments are positional, so swapping two compiles but sends each value
     * under the other's query name.
     */
    @GET(PATH)
    DiscoveryResult request(@Query("banner") String banner,
                            @Query("group_recent_pkg_name") String groupRecentPkgName,
                            @Query("group_play_time_pkg_name") String groupPlayTimePkgName,
                            @Query("group_play_number_pkg_name") String groupPlayNumberPkgName,
                            @Query("group_genres") String groupGenres);

    // asynchronous, execute will be in the main thread.
    @GET(PATH)
    void request(@Query("banner") String banner,
                 @Query("group_recent_pkg_name") String groupRecentPkgName,
                 @Query("group_play_time_pkg_name") String groupPlayTimePkgName,
                 @Query("group_play_number_pkg_name") String groupPlayNumberPkgName,
                 @Query("group_genres") String groupGenres,
                 Callback<DiscoveryResult> callback);
}
