/*
 * Declares the backend HTTP endpoints the launcher calls as a Retrofit service interface, adding
 * logging, consent, user, play-time, dashboard and download calls to the catalog calls it
 * inherits. Retrofit builds the implementation at runtime. Each annotation supplies the verb and
 * path, and each parameter becomes a path segment, a query parameter or a body serialized by the
 * configured converter. Most methods are Kotlin suspend functions seen from Java, so they take a
 * trailing Continuation and return Object. Two return a Call instead, which the caller must run
 * itself. No state lives here, and the base URL and converters come from the Retrofit instance
 * that creates the proxy.
 */
package gamelauncher.api;

import okhttp3.ResponseBody;

import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ConfigResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.MyCountryResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.NoticeResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.cloudgames.DataMigrationResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.cloudgames.DeleteMigrationResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardPlayLogResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardRankResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardSummaryResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DeleteDashboardPlayLogResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetailResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.Ip1Game1DetailResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.RecentGamesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.GameLogRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.LogResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionClickLogRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionImpressionLogRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.TotalPlayTimeLogRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.request.MainRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.MainResponse2;
import com.samsung.android.game.gamehome.network.gamelauncher.model.more.request.MoreRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.more.response.MoreResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.stella.StellaPlayTimesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.DeleteUserDataResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetMarketingAgreementResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetTokenResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserResourcesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserStatusResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.MarketingAgreementRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.RegisterUserResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetAcceptanceResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetMarketingAgreementResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetUserProfileResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.EachGamePlayTimeResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeInDashboardSummaryResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeLogRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeLogResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UploadUserPlayTimeResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UserPlayTimeListResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

/**
 * Inherits every GameLauncherBaseApi endpoint, so one proxy created for this type serves both
 * sets. Every path here starts with a slash, so Retrofit resolves it against the host of the base
 * URL and drops any path segment the base URL carries. Results wrapped in Response come back even
 * for non-2xx replies, with the status code available and a null body on error. Bare result types
 * instead make a non-2xx reply throw HttpException.
 */
public interface GameLauncherApi extends GameLauncherBaseApi {

    // Log
    @POST("/log/impression")
    Object logPromotionImpression(@Body PromotionImpressionLogRequestBody body, Continuation<? super Response<LogResponse>> continuation);

    /**
     * Same shape as the impression log; only the path and the body type differ.
     */
    @POST("/log/click")
    Object logPromotionClick(@Body PromotionClickLogRequestBody body, Continuation<? super Response<LogResponse>> continuation);

    /**
     * Sends the aggregated play time in the body and receives the shared LogResponse wrapper.
     */
    @POST("/log/game/total/play")
    Object logTotalPlayTime(@Body TotalPlayTimeLogRequestBody body, Continuation<? super Response<LogResponse>> continuation);

    /**
     * Install, uninstall and play-click logs all take GameLogRequestBody; only the path tells the
     * server which event it is.
     */
    @POST("/log/game/install")
    Object logGameInstall(@Body GameLogRequestBody body, Continuation<? super Response<LogResponse>> continuation);

    /**
     * Mirror of the install log on its own path.
     */
    @POST("/log/game/uninstall")
    Object logGameUninstall(@Body GameLogRequestBody body, Continuation<? super Response<LogResponse>> continuation);

    /**
     * Carries no body; both values are percent-encoded into the path. A null for either makes
     * Retrofit throw IllegalArgumentException before any request is built.
     */
    @POST("/log/features/{feature}/{on_off}")
    Object logFeatureToggle(@Path("feature") String feature, @Path("on_off") String onOff, Continuation<? super Response<LogResponse>> continuation);

    /**
     * Same body type as the install and uninstall logs, posted to the play-click path.
     */
    @POST("/log/game/play/click")
    Object logGamePlayClick(@Body GameLogRequestBody body, Continuation<? super Response<LogResponse>> continuation);

    // CloudGames
    @GET("/gotcha/v1/cloudgames/dm")
    Object getDataMigration(@Query("game_package_name") String gamePackageName, Continuation<? super DataMigrationResponse> continuation);

    /**
     * Uses the same path as the migration GET, and the verb selects the operation. The token
     * travels as a query parameter, so it is part of the URL. As with the GET, the result is the
     * bare body type, so a non-2xx reply throws HttpException instead of returning a Response.
     */
    @DELETE("/gotcha/v1/cloudgames/dm")
    Object deleteDataMigration(@Query("game_package_name") String gamePackageName,
                               @Query("token") String token,
                               Continuation<? super DeleteMigrationResponse> continuation);

    // Main
    @POST("/hub/v2/main")
    Object getMainV2(@Body MainRequestBody body, Continuation<? super Response<MainResponse2>> continuation);

    /**
     * Retrofit writes the primitive boolean as the text true or false in cloud_yn.
     */
    @GET("/hub/v2/promotion_banner")
    Object getPromotionBannerV2(@Query("cloud_yn") boolean isCloudYn, Continuation<? super Response<PromotionBannerV2Response>> continuation);

    /**
     * Takes no parameters, so the request carries nothing but what the client adds to every call.
     */
    @GET("/gotcha/v1/stella/playtimes")
    Object getStellaPlayTimes(Continuation<? super Response<StellaPlayTimesResponse>> continuation);

    // Basic
    @GET("/basic/notice")
    Object getNotice(Continuation<? super Response<NoticeResponse>> continuation);

    /**
     * Fetches the client configuration as a versioned path.
     */
    @GET("/basic/v2/config")
    Object getConfig(Continuation<? super Response<ConfigResponse>> continuation);

    /**
     * Reads the settings that the POST on the same path writes, and both decode into
     * UserSettingsResponse.
     */
    @GET("/gotcha/v1/users/settings")
    Object getUserSettings(Continuation<? super Response<UserSettingsResponse>> continuation);

    /**
     * Sends the full request body and receives the stored settings in the same shape the GET
     * returns.
     */
    @POST("/gotcha/v1/users/settings")
    Object updateUserSettings(@Body UserSettingsRequestBody body,
                              Continuation<? super Response<UserSettingsResponse>> continuation);

    /**
     * Terms and privacy documents are fetched by two parallel endpoints with separate response
     * types.
     */
    @GET("/basic/acceptances/tnc")
    Object getReleasedTncs(Continuation<? super Response<ReleasedTncsResponse>> continuation);

    /**
     * Counterpart of the terms call for the privacy documents.
     */
    @GET("/basic/acceptances/pp")
    Object getReleasedPps(Continuation<? super Response<ReleasedPpsResponse>> continuation);

    /**
     * The flag goes out as true or false in force_to_use_ip.
     */
    @GET("/basic/country")
    Object getMyCountry(@Query("force_to_use_ip") boolean forceToUseIp,
                        Continuation<? super Response<MyCountryResponse>> continuation);

    /**
     * The birth date goes out as three separate string parameters alongside the country code.
     * Retrofit omits any null query value, so a missing part drops its parameter rather than
     * sending an empty one.
     */
    @GET("/basic/age_check")
    Object checkUserAge(@Query("country_code") String countryCode, @Query("year") String year,
                        @Query("month") String month, @Query("day") String day,
                        Continuation<? super Response<UserAgeInvalidationResponse>> continuation);

    /**
     * The filter string is passed through unchanged as a query parameter.
     */
    @GET("/basic/acceptance/url")
    Object getTncPpUrl(@Query("filter") String filter,
                       Continuation<? super Response<TncPpUrlResponse>> continuation);

    // Game
    @GET("/hub/v2/recent")
    Object getRecentGames(@Query("start_index") int startIndex,
                          @Query("end_index") int endIndex,
                          @Query("play_history_type") String playHistoryType,
                          @Query("my_game_content_ids") List<String> myGameContentIds,
                          Continuation<? super Response<RecentGamesResponse>> continuation);

    /**
     * The package name fills the path segment and is percent-encoded. The boolean is sent as true
     * or false in cloud_yn, as in the banner call.
     */
    @GET("/hub/v2/android/{package_name}/detail")
    Object getGameDetail(@Path("package_name") String packageName,
                         @Query("cloud_yn") boolean isCloudYn,
                         Continuation<? super Response<GameDetailResponse>> continuation);

    /**
     * The game id fills the path; a null value throws in Retrofit before sending.
     */
    @GET("/gotcha/v1/users/playtime/games/{game_id}")
    Object getEachGamePlayTime(@Path("game_id") String gameId,
                               Continuation<? super Response<EachGamePlayTimeResponse>> continuation);

    /**
     * Uploads play time as a body, distinct from the log endpoint further down, which takes its
     * own request type.
     */
    @POST("/gotcha/v1/users/playtime/upload")
    Object uploadUserPlayTime(@Body PlayTimeRequestBody body,
                              Continuation<? super Response<UploadUserPlayTimeResponse>> continuation);

    // Instant
    @GET("/hub/v2/instant/{content_id}/detail")
    Object getInstantDetail(@Path("content_id") String instantContentId,
                            Continuation<? super Response<Ip1Game1DetailResponse>> continuation);

    /**
     * Combines a path id, a serialized body and an index range in the query string in one POST.
     * With startIndex 0 and endIndex 9, the URL ends with ?start_index=0&end_index=9.
     */
    @POST("/hub/v2/more/{rcu_id}")
    Object getMore(@Path("rcu_id") String rcuId,
                   @Body MoreRequestBody body,
                   @Query("start_index") int startIndex,
                   @Query("end_index") int endIndex,
                   Continuation<? super Response<MoreResponse>> continuation);

    /**
     * Posts play-time log entries and decodes the server's PlayTimeLogResponse.
     */
    @POST ("/gotcha/v1/users/playtime/log")
    Object postPlayTimeLog (@Body PlayTimeLogRequestBody body, Continuation<? super Response<PlayTimeLogResponse>> continuation);

    /**
     * A list query becomes one parameter per element: devices a and b give ?devices=a&devices=b,
     * and an empty list sends none. The result is the bare body type, so a non-2xx reply throws
     * HttpException.
     */
    @GET("/gotcha/v1/users/playtime/list")
    Object getPlayTimeList(@Query("devices") List<String> deviceIdList, Continuation<? super UserPlayTimeListResponse> continuation);

    /**
     * Summary for the dashboard, taking no parameters.
     */
    @GET("/gotcha/v1/users/playtime/summary/ip")
    Object getPlayTimeSummary(Continuation<? super Response<PlayTimeInDashboardSummaryResponse>> continuation);

    /**
     * Reads the user's resources with no parameters.
     */
    @GET("/gotcha/v1/users/resources")
    Object getUserResources(Continuation<? super Response<GetUserResourcesResponse>> continuation);

    /**
     * Reads the marketing consent that the POST on the same path writes.
     */
    @GET("/gotcha/v1/users/mkt")
    Object getMarketingAgreement(Continuation<? super Response<GetMarketingAgreementResponse>> continuation);

    /**
     * Returns a Call instead of suspending. Nothing is sent until execute() runs it synchronously
     * on the calling thread or enqueue() runs it with a callback. A Call runs at most once, so a
     * retry needs clone().
     */
    @POST("/gotcha/v1/users/mkt")
    Call<SetMarketingAgreementResponse> setMarketingAgreement(@Body MarketingAgreementRequestBody body);

    /**
     * Dashboard play-log, summary and rank calls all take the same period query value.
     */
    @GET("/gotcha/v1/dashboard/my-play-log")
    Object getDashboardPlayLog(@Query("period") String period, Continuation<? super Response<DashboardPlayLogResponse>> continuation);

    /**
     * Same period parameter as the play-log call, with its own response type.
     */
    @GET("/gotcha/v1/dashboard/summary")
    Object getDashboardSummary(@Query("period") String period, Continuation<? super Response<DashboardSummaryResponse>> continuation);

    /**
     * Adds the rank type next to the period; both are plain query strings.
     */
    @GET("/gotcha/v1/dashboard/rank")
    Object getDashboardRank(@Query("rank_type") String dashboardRankType,
                            @Query("period") String period,
                            Continuation<? super Response<DashboardRankResponse>> continuation);

    /**
     * DELETE on the same path the play-log GET reads, with no body or parameters.
     */
    @DELETE("/gotcha/v1/dashboard/my-play-log")
    Object deleteDashboardPlayLog(Continuation<? super Response<DeleteDashboardPlayLogResponse>> continuation);

    /**
     * Reads the profile that the POST on the same path updates.
     */
    @GET("/gotcha/v1/users/profile")
    Object getUserProfile(Continuation<? super Response<UserProfileResponse>> continuation);

    /**
     * The request body and the response differ in type from the GET's profile response.
     */
    @POST("/gotcha/v1/users/profile")
    Object updateUserProfile(@Body UserProfileRequestBody requestBody, Continuation<? super Response<SetUserProfileResponse>> continuation);

    /**
     * Both user deletion calls decode into DeleteUserDataResponse and differ only in path.
     */
    @DELETE("/v1/user")
    Object deleteUser(Continuation<? super Response<DeleteUserDataResponse>> continuation);

    /**
     * Removes only the acceptance records under the user path.
     */
    @DELETE("/v1/user/acceptances")
    Object deleteUserAcceptances(Continuation<? super Response<DeleteUserDataResponse>> continuation);

    /**
     * Reads acceptance state; writing it goes through the Call-based POST below.
     */
    @GET("/gotcha/v1/users/acceptance")
    Object getAcceptance(Continuation<? super Response<GetAcceptanceResponse>> continuation);

    /**
     * Call-based like the marketing consent POST, so the caller must execute or enqueue it.
     */
    @POST("/gotcha/v1/users/acceptance")
    Call<SetAcceptanceResponse> setAcceptance(@Body AcceptanceRequestBody body);

    /**
     * Status read with no parameters.
     */
    @GET("/gotcha/v1/users/status")
    Object getUserStatus(Continuation<? super Response<GetUserStatusResponse>> continuation);

    /**
     * Reads the token that the POST on the same path replaces.
     */
    @GET("/gotcha/v1/users/token")
    Object getToken(Continuation<? super Response<GetTokenResponse>> continuation);

    /**
     * Sends the new token in the body and the trigger source as a query parameter. A null
     * triggeredFrom is simply omitted from the URL.
     */
    @POST("/gotcha/v1/users/token")
    Object updateToken(@Body UpdateTokenRequestBody body,
                       @Query("triggered_from") String triggeredFrom,
                       Continuation<? super Response<UpdateTokenResponse>> continuation);

    /**
     * Reuses AcceptanceRequestBody, the same body type as the acceptance POST, at registration
     * time.
     */
    @POST("/gotcha/v1/users/register")
    Object registerUser(@Body AcceptanceRequestBody body, Continuation<? super Response<RegisterUserResponse>> continuation);

    @GET
    Object downloadFile(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

    @Streaming
    @GET
    Object downloadRawFile(@Url String url, Continuation<? super ResponseBody> continuation);
}
