/*
 * Declares the rest of the backend's Retrofit endpoints on top of the catalog calls it inherits.
 * These cover promotion and main content, game and instant game details, recent games, event logs,
 * account, consent and settings calls, play time, dashboard, gamification, search and YouTube
 * content. Each method maps to one HTTP request, and the interface holds no state. Suspend methods
 * returning Response<T> give non-2xx replies back as values, while suspend methods returning a
 * bare body throw on them. The two methods returning Call<T> send nothing until they are executed
 * or enqueued.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.service

import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.DiscordTopPopularGuildsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ConfigResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.MyCountryResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.NoticeResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.cloudgames.DataMigrationResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.cloudgames.DeleteMigrationResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardPlayLogResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardRankResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardSummaryResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DeleteDashboardPlayLogResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetailResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.Ip1Game1DetailResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.RecentGamesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.BannerLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.GameLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.InstantGameLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.LogResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PlayLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionClickLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionImpressionLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.TotalPlayTimeLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.request.MainRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.MainResponse2
import com.samsung.android.game.gamehome.network.gamelauncher.model.more.request.MoreRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.more.response.MoreResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.DeleteUserDataResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetMarketingAgreementResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetTokenResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserResourcesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserStatusResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.MarketingAgreementRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.RegisterUserResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetAcceptanceResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetMarketingAgreementResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetUserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DailyPlayTimeRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.EachGamePlayTimeResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeInDashboardSummaryResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeLogResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UploadUserPlayTimeResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UserPlayTimeInfoResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UserPlayTimeListResponse

import okhttp3.ResponseBody

import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.CreaturesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetEggsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetSummaryResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserChangeResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SuggestionResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGameContentsRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGameContentsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGroupGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetailResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameListResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameVideoResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Because it inherits GameCatalogApi, one proxy created from this interface exposes both sets of
 * endpoints.
 */
interface GameLauncherApi : GameCatalogApi {
    // region Promotion
    @GET("/hub/v2/promotion_banner")
    suspend fun getPromotionBanner(@Query("cloud_yn") cloudYn: Boolean):
            Response<PromotionBannerV2Response>

    /**
     * The configured Retrofit converter serializes the request body; an error status comes back
     * inside the Response instead of being thrown.
     */
    @POST("/hub/v2/main")
    suspend fun getMainContent(
        @Body requestBody: MainRequestBody
    ): Response<MainResponse2>

    /**
     * rcuId is URL-encoded into the {rcu_id} segment, while start_index and end_index pick the
     * slice of items that goes with the POSTed body.
     */
    @POST("/hub/v2/more/{rcu_id}")
    suspend fun getMoreContents(
        @Path("rcu_id") rcuId: String,
        @Body requestBody: MoreRequestBody,
        @Query("start_index") startIndex: Int,
        @Query("end_index") endIndex: Int,
    ): Response<MoreResponse>
    // endregion

    // region Game Detail
    @GET("/hub/v2/instant/{content_id}/detail")
    suspend fun getInstantGameDetail(@Path("content_id") contentId: String):
            Response<Ip1Game1DetailResponse>

    /**
     * packageName becomes a path segment, so reserved characters are percent-encoded, and the
     * Boolean goes out as true or false.
     */
    @GET("/hub/v2/android/{package_name}/detail")
    suspend fun getGameDetail(
        @Path("package_name") packageName: String,
        @Query("cloud_yn") cloudYn: Boolean
    ): Response<GameDetailResponse>
    // endregion

    // region Recent Game
    @GET("/hub/v2/recent")
    suspend fun getRecentGames(
        @Query("start_index") startIndex: Int,
        @Query("end_index") endIndex: Int,
        @Query("play_history_type") playHistoryType: String?,
        @Query("my_game_content_ids") myGameContentIds: List<String>,
    ): Response<RecentGamesResponse>
    //endregion

    @POST("/log/impression")
    suspend fun logPromotionImpression(
        @Body promotionImpressionLogRequestBody: PromotionImpressionLogRequestBody
    ): Response<LogResponse>

    /**
     * Pairs with logPromotionImpression: same response type, different path and body class.
     */
    @POST("/log/click")
    suspend fun logPromotionClick(
        @Body promotionClickLogRequestBody: PromotionClickLogRequestBody
    ): Response<LogResponse>

    /** The recommendation logs of instant games (the path of GameLauncherApiService.sendInstantGameLogEvent). */
    @POST("/log/game/instant")
    suspend fun logInstantGame(
        @Body instantGameLogRequestBody: InstantGameLogRequestBody
    ): Response<LogResponse>

    /** The banner logs (the path of GameLauncherApiService.sendBannersLogEvent). */
    @POST("/log/banners")
    suspend fun logBanners(
        @Body bannerLogRequestBody: BannerLogRequestBody
    ): Response<LogResponse>

    /** The play logs of games (the path of GameLauncherApiService.sendGamePlayEvent). */
    @POST("/log/game/play")
    suspend fun logGamePlay(
        @Body playLogRequestBody: PlayLogRequestBody
    ): Response<LogResponse>

    /**
     * Uses the same GameLogRequestBody class as the install and uninstall logs, so only the path
     * tells the server which event happened.
     */
    @POST("/log/game/play/click")
    suspend fun logGamePlayClick(
        @Body gamePlayClickLogRequestBody: GameLogRequestBody
    ): Response<LogResponse>

    /**
     * Sends a TotalPlayTimeLogRequestBody; a failed status is read from the Response, not caught
     * as an exception.
     */
    @POST("/log/game/total/play")
    suspend fun logTotalPlayTime(
        @Body totalPlayTimeLogRequestBody: TotalPlayTimeLogRequestBody
    ): Response<LogResponse>

    /**
     * Same body type as logGamePlayClick; the path marks the event as an install.
     */
    @POST("/log/game/install")
    suspend fun logGameInstall(
        @Body gameInstallLogRequestBody: GameLogRequestBody
    ): Response<LogResponse>

    /**
     * Same body type again; the path marks the event as an uninstall.
     */
    @POST("/log/game/uninstall")
    suspend fun logGameUninstall(
        @Body gameUninstallLogRequestBody: GameLogRequestBody
    ): Response<LogResponse>

    /**
     * Both values are URL-encoded path segments, so a '/' inside feature stays within one segment,
     * and the POST carries an empty body.
     */
    @POST("/log/features/{feature}/{on_off}")
    suspend fun logFeatureToggle(
        @Path("feature") feature: String,
        @Path("on_off") status: String
    ): Response<LogResponse>

    /**
     * Takes no body or parameters, and returns the same response type as requestAccountReset and
     * deleteUserAcceptances.
     */
    @DELETE("/v1/user")
    suspend fun deleteUserData(): Response<DeleteUserDataResponse>

    /**
     * Each map entry becomes a field of the body as the converter serializes it; nothing here
     * checks which keys are present.
     */
    @POST("/v1/user/reset")
    suspend fun requestAccountReset(@Body body: Map<String, String>): Response<DeleteUserDataResponse>

    /**
     * A non-2xx reply does not throw; the caller checks isSuccessful and body() on the returned
     * Response.
     */
    @POST("/v1/user/signin")
    suspend fun getSamsungAccountSignInGuid(
        @Body getSignInRequestBody: GetSignInRequestBody
    ): Response<GetSignInResponse>

    /**
     * A plain GET with no parameters; any user identity has to come from headers the client adds
     * elsewhere.
     */
    @GET("/gotcha/v1/users/status")
    suspend fun getUserStatus(): Response<GetUserStatusResponse>

    /**
     * Takes the same AcceptanceRequestBody class as setAcceptance, but as a suspend call that
     * returns a Response.
     */
    @POST("/gotcha/v1/users/register")
    suspend fun registerUser(
        @Body acceptanceRequestBody: AcceptanceRequestBody
    ): Response<RegisterUserResponse>

    /**
     * Shares its path with updateUserProfile; only the HTTP method tells a read from a write.
     */
    @GET("/gotcha/v1/users/profile")
    suspend fun getUserProfile(): Response<UserProfileResponse>

    /**
     * POST to the same path as getUserProfile, with the new profile serialized in the body.
     */
    @POST("/gotcha/v1/users/profile")
    suspend fun updateUserProfile(
        @Body userProfileRequestBody: UserProfileRequestBody
    ): Response<SetUserProfileResponse>

    @Streaming
    @GET
    suspend fun downloadFileStreaming(@Url fileUrl: String): ResponseBody

    /**
     * Unlike downloadFileStreaming, the body is fully buffered before the call returns, and errors
     * come back in the Response. The url may be absolute or relative to the base URL.
     */
    @GET
    suspend fun getResourceByUrl(@Url url: String): Response<ResponseBody>

    /**
     * filter is sent as a single query value, URL-encoded by Retrofit.
     */
    @GET("/basic/acceptance/url")
    suspend fun getAcceptanceUrl(
        @Query("filter") filter: String
    ): Response<TncPpUrlResponse>

    /**
     * Not a suspend function: the Call sends nothing until execute() or enqueue() runs. A Call can
     * run only once, so a retry needs clone().
     */
    @POST("/gotcha/v1/users/acceptance")
    fun setAcceptance(@Body acceptanceRequestBody: AcceptanceRequestBody): Call<SetAcceptanceResponse>
    /**
     * Reads the acceptance state from the same path that setAcceptance writes to.
     */
    @GET("/gotcha/v1/users/acceptance")
    suspend fun getAcceptance(): Response<GetAcceptanceResponse>

    /**
     * Also returns an unexecuted Call, with the same one-shot rule as setAcceptance.
     */
    @POST("/gotcha/v1/users/mkt")
    fun setMarketingAgreement(@Body marketingAgreementRequestBody: MarketingAgreementRequestBody): Call<SetMarketingAgreementResponse>
    /**
     * The suspend reader of the value that setMarketingAgreement posts.
     */
    @GET("/gotcha/v1/users/mkt")
    suspend fun getMarketingAgreement(): Response<GetMarketingAgreementResponse>

    /**
     * The flag goes out as force_to_use_ip=true or force_to_use_ip=false.
     */
    @GET("/basic/country")
    suspend fun getMyCountry(@Query("force_to_use_ip") forceToUseIp: Boolean): Response<MyCountryResponse>

    /**
     * year, month and day are Strings passed through as given, so any zero padding or range check
     * is up to the caller.
     */
    @GET("/basic/age_check")
    suspend fun checkUserAge(
        @Query("country_code") countryCode: String,
        @Query("year") year: String,
        @Query("month") month: String,
        @Query("day") day: String,
    ): Response<UserAgeInvalidationResponse>

    /**
     * A plain GET whose result is read from the returned Response.
     */
    @GET("/gotcha/v1/users/resources")
    suspend fun getUserResources(): Response<GetUserResourcesResponse>

    /**
     * The play time upload travels in the body; failures surface through Response.isSuccessful.
     */
    @POST("/gotcha/v1/users/playtime/upload")
    suspend fun uploadPlayTime(
        @Body playTimeRequestBody: PlayTimeRequestBody
    ): Response<UploadUserPlayTimeResponse>

    /**
     * Writes a token through POST to the same path that getToken reads.
     */
    @POST("/gotcha/v1/users/token")
    suspend fun updateToken(
        @Body updateTokenRequestBody: UpdateTokenRequestBody
    ): Response<UpdateTokenResponse>

    /**
     * The reading side of updateToken, with no parameters.
     */
    @GET("/gotcha/v1/users/token")
    suspend fun getToken(): Response<GetTokenResponse>

    /**
     * Returns the bare DataMigrationResponse, so a non-2xx status throws an HttpException instead
     * of returning a Response.
     */
    @GET("/gotcha/v1/cloudgames/dm")
    suspend fun getDataMigration(
        @Query("game_package_name") gamePackageName: String,
    ): DataMigrationResponse

    /**
     * Both query values are URL-encoded. As with getDataMigration, an error status throws.
     */
    @DELETE("/gotcha/v1/cloudgames/dm")
    suspend fun deleteDataMigration(
        @Query("game_package_name") gamePackageName: String,
        @Query("token") token: String,
    ): DeleteMigrationResponse
    /**
     * A parameterless GET; the Response wrapper keeps HTTP errors from throwing.
     */
    @GET("/basic/notice")
    suspend fun getNotice(): Response<NoticeResponse>

    /**
     * Fetches the v2 config with no parameters.
     */
    @GET("/basic/v2/config")
    suspend fun getConfig(): Response<ConfigResponse>

    /**
     * Paired with getReleasedTncs: same shape, different path segment.
     */
    @GET("/basic/acceptances/pp")
    suspend fun getReleasedPps(): Response<ReleasedPpsResponse>

    /**
     * Counterpart of getReleasedPps for the tnc acceptances.
     */
    @GET("/basic/acceptances/tnc")
    suspend fun getReleasedTncs(): Response<ReleasedTncsResponse>

    /**
     * Reads settings from the path that updateUserSettings posts to; both return
     * UserSettingsResponse.
     */
    @GET("/gotcha/v1/users/settings")
    suspend fun getUserSettings(): Response<UserSettingsResponse>

    /**
     * Posts the settings body and gets back the same response type as the read.
     */
    @POST("/gotcha/v1/users/settings")
    suspend fun updateUserSettings(
        @Body userSettingsRequestBody: UserSettingsRequestBody
    ): Response<UserSettingsResponse>

    /**
     * Takes no parameters and returns play time info in a Response.
     */
    @GET("/gotcha/v1/users/playtime/info")
    suspend fun getUserPlayTimeInfo(): Response<UserPlayTimeInfoResponse>

    /**
     * gameId is URL-encoded into the {game_id} segment.
     */
    @GET("/gotcha/v1/users/playtime/games/{game_id}")
    suspend fun getEachGamePlayTime(@Path("game_id") gameId: String):
            Response<EachGamePlayTimeResponse>

    /**
     * Returns the same PlayTimeLogResponse type as logPlayTime, though the path and body type
     * differ.
     */
    @POST("/gotcha/v1/users/playtime/daily")
    suspend fun postDailyPlayTime(@Body dailyPlayTimeRequestBody: DailyPlayTimeRequestBody):
            Response<PlayTimeLogResponse>

    /**
     * Posts a PlayTimeLogRequestBody and reads the outcome from the Response.
     */
    @POST("/gotcha/v1/users/playtime/log")
    suspend fun logPlayTime(
        @Body playTimeLogRequestBody: PlayTimeLogRequestBody
    ): Response<PlayTimeLogResponse>

    /**
     * A DELETE with no body that reuses DeleteUserDataResponse.
     */
    @DELETE("/v1/user/acceptances")
    suspend fun deleteUserAcceptances(): Response<DeleteUserDataResponse>

    /**
     * period is passed through as a raw string; the interface does not check its values.
     */
    @GET("/gotcha/v1/dashboard/summary")
    suspend fun getDashboardSummary(@Query("period") period: String):
            Response<DashboardSummaryResponse>

    /**
     * Reads the play log for a period from the path that deleteDashboardPlayLog clears.
     */
    @GET("/gotcha/v1/dashboard/my-play-log")
    suspend fun getDashboardPlayLog(@Query("period") period: String):
            Response<DashboardPlayLogResponse>

    /**
     * Deletes on the same path as getDashboardPlayLog, with no period parameter.
     */
    @DELETE("/gotcha/v1/dashboard/my-play-log")
    suspend fun deleteDashboardPlayLog():
            Response<DeleteDashboardPlayLogResponse>

    /**
     * Both rank_type and period are required strings that go out unchanged apart from URL
     * encoding.
     */
    @GET("/gotcha/v1/dashboard/rank")
    suspend fun getDashboardRank(
        @Query("rank_type") rankType: String,
        @Query("period") period: String
    ): Response<DashboardRankResponse>

    /**
     * A parameterless GET of play time for the dashboard summary.
     */
    @GET("/gotcha/v1/users/playtime/summary/ip")
    suspend fun getPlayTimeInDashboardSummary(): Response<PlayTimeInDashboardSummaryResponse>

    /**
     * Each element of devices is sent as its own parameter: [a, b] becomes devices=a&devices=b,
     * and an empty list sends none. A non-2xx status throws.
     */
    @GET("/gotcha/v1/users/playtime/list")
    suspend fun getUserPlayTimeList(
        @Query("devices") devices: List<String>
    ): UserPlayTimeListResponse

    /**
     * Reads eggs from the path that updateEgg writes to with PUT.
     */
    @GET("/gotcha/v1/gamification/eggs")
    suspend fun getEggs(): Response<GetEggsResponse>

    /**
     * Replaces egg state through PUT, with the body holding the update.
     */
    @PUT("/gotcha/v1/gamification/eggs")
    suspend fun updateEgg(@Body updateEggRequestBody: UpdateEggRequestBody): Response<UpdateEggResponse>

    /**
     * Null gameId, storeType or userPlayTimeAsMinutes values are left out of the query, so with
     * all three null only pkg_name is sent.
     */
    @GET("/game/detail")
    suspend fun getDetailInfoOfGame(
        @Query("pkg_name") packageName: String,
        @Query("game_id") gameId: String?,
        @Query("store_type") storeType: String?,
        @Query("user_playtime") userPlayTimeAsMinutes: Int?
    ): Response<DetailGameResponse>

    /**
     * The id is URL-encoded into the path; the detail comes back in a Response.
     */
    @GET("/game/instant/{id}/detail")
    suspend fun getInstantGameDetailInfo(@Path("id") id: String): Response<InstantGameDetailResponse>

    /** The instant games of a recommendation id (every instant game without one), a page at a time. */
    @GET("/game/instant/list")
    suspend fun getInstantGameList(
        @Query("recommendation_id") recommendationId: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<InstantGameListResponse>

    /**
     * Only one tags value is sent, and paging follows the same page and per_page pair as
     * getInstantGameList.
     */
    @GET("/game/instant/search")
    suspend fun getInstantGameListByTag(
        @Query("tags") tag: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<InstantGameListResponse>

    /**
     * Parameterless list of instant game tags.
     */
    @GET("/game/instant/tags")
    suspend fun getInstantGameTagList(): Response<InstantGameTagListResponse>

    /** An instant game's YouTube videos; nextKey "top" asks for the first page. */
    @GET("/game/instant/{id}/youtube")
    suspend fun getInstantGameYoutube(@Path("id") id: String, @Query("nextKey") nextKey: String?): Response<InstantGameVideoResponse>

    /**
     * Parameterless GET of the main banners.
     */
    @GET("/banner/main")
    suspend fun getMainBanners(): Response<MainBannersResponse>

    /**
     * With no leading slash, this path resolves against the base URL's path, while the others
     * start at the host root. For a base path of /api/ this becomes
     * /api/user/3rdparty/discord/popular/guilds, whereas /banner/main stays /banner/main.
     */
    @GET("user/3rdparty/discord/popular/guilds")
    suspend fun getDiscordTopPopularGuilds(): Response<DiscordTopPopularGuildsResponse>

    /**
     * Lists missions from the collection path that updateMission addresses by id.
     */
    @GET("/gotcha/v1/gamification/missions")
    suspend fun getMissions(): Response<GetMissionResponse>

    /**
     * The id fills the path segment, and the PUT body carries the mission update.
     */
    @PUT("/gotcha/v1/gamification/missions/{id}")
    suspend fun updateMission(
        @Path("id") id: String,
        @Body updateMissionRequestBody: UpdateMissionRequestBody
    ): Response<UpdateMissionResponse>

    /**
     * Parameterless GET of the gamification summary.
     */
    @GET("/gotcha/v1/gamification/summary")
    suspend fun getGamificationSummary(): Response<GetSummaryResponse>

    /**
     * Parameterless GET of creatures.
     */
    @GET("/gotcha/v1/gamification/creatures")
    suspend fun getCreatures(): Response<CreaturesResponse>

    /**
     * Parameterless GET of user changes, wrapped in a Response.
     */
    @GET("/gotcha/v1/users/changes")
    suspend fun getUserChanges(): Response<UserChangeResponse>

    /**
     * Parameterless GET on the v1 user path, not the gotcha path.
     */
    @GET("/v1/user/scores")
    suspend fun getUserScores(): Response<UserScoresResponse>

    /**
     * type is the only filter sent for suggestions.
     */
    @GET("/v2/search/suggestion")
    suspend fun getSuggestionKeywords(@Query("type") type: String): Response<SuggestionResponse>

    /**
     * Both type and query are required and URL-encoded into the query string.
     */
    @GET("/v2/search/autocomplete")
    suspend fun getAutocompleteItems(@Query("type") type: String, @Query("query") query: String): Response<AutocompleteResponse>

    /**
     * The Kotlin names differ from the wire names: pageSize goes out as size and pageIndex as
     * page.
     */
    @GET("/v2/search")
    suspend fun search(
        @Query("query") query: String,
        @Query("type") type: String,
        @Query("size") pageSize: Int,
        @Query("page") pageIndex: Int
    ): Response<SearchResponse>

    /**
     * Posts the request body to the home path and returns the recent game contents in a Response.
     */
    @POST("/home/recent")
    suspend fun getRecentGameContents(@Body recentGameContentsRequestBody: RecentGameContentsRequestBody): Response<RecentGameContentsResponse>

    /**
     * A null gameId is left out, so only pkg_name is always sent.
     */
    @GET("/game/youtube/uuid")
    suspend fun getYoutubeRecommendContents(
        @Query("pkg_name") packageName: String,
        @Query("game_id") gameId: String?
    ): Response<YoutubeRecommendResponse>

    /**
     * Here nextKey is non-null and always sent, unlike the nullable nextKey of
     * getInstantGameYoutube.
     */
    @GET("/game/youtube/more")
    suspend fun getYoutubeMoreContents(
        @Query("pkg_name") packageName: String,
        @Query("game_id") gameId: String?,
        @Query("nextKey") nextKey: String
    ): Response<YoutubeMoreResponse>

    /**
     * genre is required, while a null gameId is left out of the query.
     */
    @GET("/game/detail/group")
    suspend fun getDetailGroupInfoOfGame(
        @Query("pkg_name") packageName: String,
        @Query("game_id") gameId: String?,
        @Query("genre") genre: String
    ): Response<DetailGroupGameResponse>
}
