/*
 * Declares Retrofit endpoints for catalog data: dynamic cards, grouped games, hub categories with
 * their games, short details for a list of package names, and removal of a recent game. Methods
 * that return Response<T> hand HTTP errors back as values. Methods that return the body type
 * directly throw on a non-2xx status, so callers have to handle both styles.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.service

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.GroupGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoriesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoryGamesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.DeleteRecentGamesResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * GameLauncherApi extends this interface, so a Retrofit proxy of that type also serves these
 * calls.
 */
interface GameCatalogApi {
    /**
     * Takes no parameters; the whole reply, error or not, comes back inside the Response.
     */
    @GET("/basic/dynamiccards")
    suspend fun getDynamicCards(): Response<DynamicCardsInfoResponse>

    // region Group
    @GET("/game/group")
    suspend fun getGroupGames(
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("group_type") groupType: String,
        @Query("group_id") groupId: String
    ): Response<GroupGameResponse>
    // endregion

    // region Category
    @GET("/hub/v1/category_list")
    suspend fun getCategories(
        @Query("categoryType") categoryType: String? = null
    ): CategoriesResponse

    /**
     * Pages by an index window, unlike getGroupGames, which uses page and count.
     */
    @GET("/hub/v1/category_game_list")
    suspend fun getCategoryGames(
        @Query("categoryType") categoryType: String,
        @Query("categoryItemId") categoryItemId: String,
        @Query("startIndex") startIndex: Int,
        @Query("endIndex") endIndex: Int,
    ): CategoryGamesResponse
    // endregion

    @POST("/game/simple/detail")
    suspend fun getSimpleDetails(@Body packageNameList: List<String>):
            Response<SimpleDetailResponse>

    /**
     * The id is URL-encoded into the path, and a non-2xx status throws because no Response wraps
     * the body.
     */
    @DELETE("/hub/v2/recent/{id}")
    suspend fun deleteRecentGame(@Path("id") id: String): DeleteRecentGamesResponse
}
