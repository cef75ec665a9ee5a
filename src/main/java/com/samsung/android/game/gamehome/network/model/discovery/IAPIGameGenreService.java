/*
 * Asks the detail path for the games named in pkg_names. The GenreResult comes back either
 * directly on the calling thread or through a Callback.
 */
package com.samsung.android.game.gamehome.network.model.discovery;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface IAPIGameGenreService {
    String PATH = "/icaros/gamehome/detail";

    @GET(PATH)
    GenreResult request(@Query("pkg_names") String pkgNames);

    // asynchronous, execute will be in the main thread.
    @GET(PATH)
    void request(@Query("pkg_names") String pkgNames, Callback<GenreResult> callback);
}
