/*
 * Declares catalog endpoints as a Retrofit service interface that GameLauncherApi extends: dynamic
 * cards, category lists and their games, grouped games, simple details and recent-game deletion.
 * Every method is a Kotlin suspend function seen from Java, taking a trailing Continuation and
 * returning Object.
 */
package gamelauncher.api;

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.GroupGameResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoriesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoryGamesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.DeleteRecentGamesResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface GameLauncherBaseApi {

    @GET("/basic/dynamiccards")
    Object getDynamicCards(Continuation<? super Response<DynamicCardsInfoResponse>> continuation);

    /**
     * The result is the bare body type, so a non-2xx reply throws HttpException instead of
     * returning a Response.
     */
    @GET("/hub/v1/category_list")
    Object getCategories(@Query("categoryType") String categoryType, Continuation<? super CategoriesResponse> continuation);

    /**
     * Query names here are camelCase, unlike the snake_case names elsewhere, and must match the
     * server exactly. This call also returns the bare body type.
     */
    @GET("/hub/v1/category_game_list")
    Object getCategoryGames(
            @Query("categoryType") String categoryType,
            @Query("categoryItemId") String categoryItemId,
            @Query("startIndex") int startIndex,
            @Query("endIndex") int endIndex,
            Continuation<? super CategoryGamesResponse> continuation);

    /**
     * Pages by page number and count, not by the index range the category list uses.
     */
    @GET("/game/group")
    Object getGroupGames(@Query("page") int page,
                         @Query("count") int count,
                         @Query("group_type") String groupType,
                         @Query("group_id") String groupId,
                         Continuation<? super Response<GroupGameResponse>> continuation);

    /**
     * The list itself is the serialized body, so the request body is an array of package names.
     */
    @POST("/game/simple/detail")
    Object getSimpleDetails(@Body List<String> packageNames, Continuation<? super Response<SimpleDetailResponse>> continuation);

    /**
     * The id is percent-encoded into the path; a null id throws in Retrofit before sending.
     */
    @DELETE("/hub/v2/recent/{id}")
    Object deleteRecentGame(@Path("id") String id, Continuation<? super Response<DeleteRecentGamesResponse>> continuation);
}
