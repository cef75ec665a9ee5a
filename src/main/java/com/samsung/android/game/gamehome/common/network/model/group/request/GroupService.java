/*
 * Retrofit endpoint for a paged group listing, filtered by optional group id, genre, tag and
 * recent package name.
 */
package com.samsung.android.game.gamehome.common.network.model.group.request;

import com.samsung.android.game.gamehome.common.network.model.group.response.GroupResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GroupService
{
    /**
     * Retrofit leaves out any query parameter whose argument is null, so callers pass null for
     * filters they do not use. The page is an Integer, while the count is sent as a String.
     */
    @GET("/icaros/gamehome30/group")
    Call<GroupResult> requestGroupsAllGames(
        @Query("page") final Integer page,
        @Query("count") final String count,
        @Query("group_id") final String group_id,
        @Query("group_genre") final String group_genre,
        @Query("group_tag") final String group_tag,
        @Query("group_recent_pkg_name") final String group_recent_pkg_name
    );
}
