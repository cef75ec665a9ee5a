/*
 * Declares, for Retrofit to implement at runtime, the HTTP endpoints of the game launcher backend
 * that the app calls: game details, banners, config, logs, search, user profile and consent, home
 * contents, backup and instant games. Each method maps to one request, and its annotations decide
 * whether an argument goes into the query, the path, the body or a multipart part. Most methods
 * return LiveData<ApiResponse<T>>, so the Retrofit instance needs a call adapter factory that
 * produces LiveData. The methods share no state and need no call order; only the two
 * Call-returning methods leave running the request to the caller.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.service

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.RankBannersResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ConfigResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.NoticeResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.DiscordGuildsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.DiscordTopPopularGuildsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGroupGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.GroupGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.MarketingTextResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGameContentsRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGameContentsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGroupGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetailResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameListResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameVideoResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.BannerLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.GameLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.InstantGameLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.LogResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PlayLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionClickLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionImpressionLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.TotalPlayTimeLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SuggestionResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.BackupDataResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.DeleteUserDataResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetAcceptanceResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetUserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GameEventHistoryResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserGamesResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Kotlin default arguments are filled in on the caller side, so Retrofit receives a default such
 * as "top" or 30 as an ordinary argument. Retrofit leaves any query argument that is null out of
 * the URL entirely, which is how the nullable parameters below become optional.
 */
interface GameLauncherApiService {

    // Get Game Information
    @GET("/game/detail")
    fun getDetailInfoOfGame(@Query("pkg_name") packageName: String,
                            @Query("game_id") gameId: String? = null,
                            @Query("video") needVideo: String? = null,
                            @Query("store_type") storeType: String? = null,
                            @Query("user_playtime") userPlayTimeAsMinutes: Int? = null): LiveData<ApiResponse<DetailGameResponse>>

    /**
     * Here genre is non-null and always sent, unlike getRecentGroupInfoOfGame where it can be
     * dropped; game_id appears only when gameId is non-null.
     */
    @GET("/game/detail/group")
    fun getDetailGroupInfoOfGame(@Query("pkg_name") packageName: String,
                                 @Query("game_id") gameId: String? = null,
                                 @Query("genre") genre: String): LiveData<ApiResponse<DetailGroupGameResponse>>

    /**
     * The converter serializes the whole list as the request body; an empty list still sends a
     * request, with an empty collection as its body.
     */
    @POST("/game/simple/detail")
    fun getSimpleInfoOfGameList(@Body packageNameList: List<String>): LiveData<ApiResponse<SimpleDetailResponse>>

    /**
     * All four values are required, so for example page 2 and count 20 give
     * /game/group?page=2&count=20&group_type=…&group_id=….
     */
    @GET("/game/group")
    fun getGameListByGroup(@Query("page") page: Int,
                           @Query("count") count: Int,
                           @Query("group_type") groupType: String,
                           @Query("group_id") groupId: String): LiveData<ApiResponse<GroupGameResponse>>

    /**
     * A Kotlin caller that omits nextKey sends nextKey=top; passing a key taken from an earlier
     * response asks for the following page, and passing null explicitly removes nextKey from the
     * query.
     */
    @GET("/game/youtube/more")
    fun getYoutubeMoreContents(@Query("pkg_name") packageName: String,
                               @Query("game_id") gameId: String? = null,
                               @Query("nextKey") nextKey: String? = "top"): LiveData<ApiResponse<YoutubeMoreResponse>>

    /**
     * Only pkg_name is always sent; game_id is added just when gameId is non-null.
     */
    @GET("/game/youtube/uuid")
    fun getYoutubeRecommendContents(@Query("pkg_name") packageName: String,
                                    @Query("game_id") gameId: String? = null): LiveData<ApiResponse<YoutubeRecommendResponse>>

    @GET("/game/marketing_texts")
    fun getMarketingTextList(): LiveData<ApiResponse<MarketingTextResponse>>

    // for discord guilds
    @POST("user/3rdparty/discord/channel/message")
    fun getDiscordGuilds(@Body packageNameList: List<String>): LiveData<ApiResponse<DiscordGuildsResponse>>

    /**
     * Like the path above, this one has no leading slash, so Retrofit resolves it against the base
     * URL's path, while slash-prefixed paths resolve from the host root.
     */
    @GET("user/3rdparty/discord/popular/guilds")
    fun getDiscordTopPopularGuilds(): LiveData<ApiResponse<DiscordTopPopularGuildsResponse>>

    // Get Banners
    @GET("/banner/main")
    fun getMainBannerResponse(): LiveData<ApiResponse<MainBannersResponse>>

    @GET("/banner/rank")
    fun getRankBannerResponse(): LiveData<ApiResponse<RankBannersResponse>>

    // Get Basic information
    @GET("/basic/v2/config")
    fun getConfig(): LiveData<ApiResponse<ConfigResponse>>

    /**
     * Takes no arguments; every call requests the same URL.
     */
    @GET("/basic/notice")
    fun getNotice(): LiveData<ApiResponse<NoticeResponse>>

    @GET("/basic/dynamiccards")
    fun getDynamicCardsInfo(): LiveData<ApiResponse<DynamicCardsInfoResponse>>

    // Send Game Log
    @POST("/log/game/install")
    fun sendGameInstallEvent(@Body gameInstallLogRequestBody: GameLogRequestBody): LiveData<ApiResponse<LogResponse>>

    /**
     * Uses the same body type as sendGameInstallEvent, so only the path tells the server an
     * uninstall from an install.
     */
    @POST("/log/game/uninstall")
    fun sendGameUninstallEvent(@Body gameUninstallLogRequestBody: GameLogRequestBody): LiveData<ApiResponse<LogResponse>>

    /**
     * The play body is a different type from the install and uninstall bodies but comes back as
     * the same LogResponse.
     */
    @POST("/log/game/play")
    fun sendGamePlayEvent(@Body playLogRequestBody: PlayLogRequestBody): LiveData<ApiResponse<LogResponse>>

    // Send Log for Promotion
    @POST("/log/impression")
    fun sendPromotionImpressionLogEvent(@Body promotionImpressionLogRequestBody: PromotionImpressionLogRequestBody): LiveData<ApiResponse<LogResponse>>

    @POST("/log/click")
    fun sendPromotionClickLogEvent(@Body promotionClickLogRequestBody: PromotionClickLogRequestBody): LiveData<ApiResponse<LogResponse>>

    /**
     * All log endpoints in this group return LogResponse, so callers can handle every log result
     * the same way.
     */
    @POST("/log/banners")
    fun sendBannersLogEvent(@Body bannerLogRequestBody: BannerLogRequestBody): LiveData<ApiResponse<LogResponse>>

    // Search
    @GET("/v2/search")
    fun search(@Query("query") query: String,
          @Query("type") type: String,
          @Query("size") pageSize: Int,
          @Query("page") pageIndex: Int): LiveData<ApiResponse<SearchResponse>>

    /**
     * A caller that omits type sends type=ALL.
     */
    @GET("/v2/search/suggestion")
    fun getSuggestionKeywordList(@Query("type") type: String = "ALL"): LiveData<ApiResponse<SuggestionResponse>>

    /**
     * Both values are required, and Retrofit URL-encodes the query text, so spaces and non-ASCII
     * input reach the server as typed.
     */
    @GET("/v2/search/autocomplete")
    fun getAutocompleteItemList(@Query("type") type: String, @Query("query") query: String): LiveData<ApiResponse<AutocompleteResponse>>

    // for user game score
    @GET("/v1/user/scores")
    fun getUserScores(): LiveData<ApiResponse<UserScoresResponse>>

    // for the user's play history timeline: a page of game events from timestamp, of one game or of all
    @GET("/v1/user/events")
    fun getGameEventHistory(@Query("timestamp") timestamp: Long? = null,
                            @Query("pkg_name") packageName: String? = null): LiveData<ApiResponse<GameEventHistoryResponse>>

    // the games the play history timeline names
    @GET("/v1/user/games")
    fun getUserGameList(): LiveData<ApiResponse<GetUserGamesResponse>>

    // for user profile
    @GET("/v1/user/profiles")
    fun getUserProfile(): LiveData<ApiResponse<UserProfileResponse>>

    /**
     * Shares its path with getUserProfile; only the method separates writing the profile (POST
     * with a body) from reading it (GET).
     */
    @POST("/v1/user/profiles")
    fun setUserProfile(@Body userProfileRequestBody: UserProfileRequestBody): LiveData<ApiResponse<SetUserProfileResponse>>

    /**
     * Despite the get prefix this is a POST that sends GetSignInRequestBody and maps the reply to
     * GetSignInResponse.
     */
    @POST("/v1/user/signin")
    fun getSamsungAccountSignInGuid(@Body getSignInRequestBody: GetSignInRequestBody): LiveData<ApiResponse<GetSignInResponse>>

    // for acceptance
    @GET("/basic/acceptance/url")
    fun getTncPpUrl(): LiveData<ApiResponse<TncPpUrlResponse>>

    /**
     * Returns a raw Call instead of LiveData: nothing is sent until the caller runs execute(),
     * which blocks and so must stay off the Android main thread, or enqueue(); a Call runs only
     * once, and clone() is needed to retry it.
     */
    @POST("/v1/user/acceptances")
    fun setUserAcceptanceSync(@Body acceptanceRequestBody: AcceptanceRequestBody): Call<SetAcceptanceResponse>

    /**
     * GET, POST and DELETE all share /v1/user/acceptances, and only the HTTP method decides which
     * of the three operations runs.
     */
    @GET("/v1/user/acceptances")
    fun getUserAcceptance(): LiveData<ApiResponse<GetAcceptanceResponse>>

    /**
     * Removes the acceptances at the same path and reuses DeleteUserDataResponse as its result
     * type.
     */
    @DELETE("/v1/user/acceptances")
    fun deleteUserAcceptances(): LiveData<ApiResponse<DeleteUserDataResponse>>

    /**
     * Targets /v1/user itself rather than a sub-resource and returns the same type as
     * deleteUserAcceptances.
     */
    @DELETE("/v1/user")
    fun deleteUserData(): LiveData<ApiResponse<DeleteUserDataResponse>>

    /**
     * Same endpoint as getTncPpUrl but returned as a Call for blocking use, with the same
     * execute-once and off-main-thread rules as setUserAcceptanceSync.
     */
    @GET("/basic/acceptance/url")
    fun getTncPpUrlSync(): Call<TncPpUrlResponse>

    // for total playtime
    @POST("/log/game/total/play")
    fun sendTotalGamePlayTimeEvent(@Body totalPlayTimeLogRequestBody: TotalPlayTimeLogRequestBody): LiveData<ApiResponse<LogResponse>>

    //for released pps
    @GET("/basic/acceptances/pp")
    fun getReleasedPps(): LiveData<ApiResponse<ReleasedPpsResponse>>

    // for home
    @GET("/home/ad_area")
    fun getAdAreaContents(): LiveData<ApiResponse<AdAreaContentsResponse>>

    /**
     * Fetches contents with a POST, and RecentGameContentsRequestBody travels as the JSON body
     * instead of query parameters.
     */
    @POST("/home/recent")
    fun getRecentGameAreaContents(@Body recentGameContentsRequestBody: RecentGameContentsRequestBody): LiveData<ApiResponse<RecentGameContentsResponse>>

    /**
     * Both values are required; for example genre x and package a.b give
     * /home/discovery?group_genre=x&group_recent_pkg_name=a.b.
     */
    @GET("/home/discovery")
    fun getDiscoveryContents(@Query("group_genre") favoriteGenre: String,
                             @Query("group_recent_pkg_name") recentPlayedPackageName: String): LiveData<ApiResponse<DiscoveryContentsResponse>>

    /**
     * Unlike getDetailGroupInfoOfGame, both gameId and genre are optional and are dropped from the
     * query when null.
     */
    @GET("/home/recent/group")
    fun getRecentGroupInfoOfGame(@Query("pkg_name") packageName: String,
                                 @Query("game_id") gameId: String? = null,
                                 @Query("genre") genre: String? = null): LiveData<ApiResponse<RecentGroupGameResponse>>

    // for backup / restore
    @GET("/user/backup/data/url")
    fun getBackupDataUrl(): LiveData<ApiResponse<BackupDataResponse>>

    @Multipart
    @POST("/user/backup/data")
    fun backupData(@Part backupFile: MultipartBody.Part,
                   @Part("backup_file") body: RequestBody): LiveData<ApiResponse<BackupDataResponse>>

    @GET
    fun downloadFile(@Url url: String): LiveData<ApiResponse<ResponseBody>>

    // for instant game
    @GET("/game/instant/list")
    fun getInstantGameList(@Query("recommendation_id") recommendationId: String? = null,
                           @Query("page") page: Int? = 0,
                           @Query("per_page") perPage: Int = 30): LiveData<ApiResponse<InstantGameListResponse>>

    /**
     * When a Kotlin caller omits paging, the request is
     * /game/instant/search?tags=t&page=0&per_page=30; passing page as null drops page, but
     * per_page is still sent.
     */
    @GET("/game/instant/search")
    fun getInstantGameListByTag(@Query("tags") tag: String,
                                @Query("page") page: Int? = 0,
                                @Query("per_page") perPage: Int = 30): LiveData<ApiResponse<InstantGameListResponse>>

    /**
     * Takes no paging, so the whole tag list comes back in one response.
     */
    @GET("/game/instant/tags")
    fun getInstantGameTagList(): LiveData<ApiResponse<InstantGameTagListResponse>>

    /**
     * Retrofit URL-encodes id before it substitutes the value for {id} in the path.
     */
    @GET("/game/instant/{id}/detail")
    fun getInstantGameDetail(@Path("id") id: String): LiveData<ApiResponse<InstantGameDetailResponse>>

    /**
     * nextKey works as in getYoutubeMoreContents: it defaults to "top" and is dropped from the
     * query when passed as null.
     */
    @GET("/game/instant/{id}/youtube")
    fun getInstantGameYoutube(@Path("id") id: String,
                              @Query("nextKey") nextKey: String? = "top"): LiveData<ApiResponse<InstantGameVideoResponse>>

    /**
     * Instant game logs go to their own path with their own body type but return the same
     * LogResponse as the other log endpoints.
     */
    @POST("/log/game/instant")
    fun sendInstantGameLogEvent(@Body instantGameLogRequestBody: InstantGameLogRequestBody): LiveData<ApiResponse<LogResponse>>
}
