/*
 * Declares the remote calls the game launcher data layer can make, as a single interface whose
 * implementation is supplied elsewhere. Apart from the two boolean methods, each method has the
 * compiled shape of a Kotlin suspend function: the last parameter is a Continuation, and the
 * Object it returns is either the finished value or the coroutine suspension marker, with the real
 * result delivered through the continuation. Most results arrive wrapped in retrofit2.Response, so
 * callers see the HTTP status and headers and must check for success before reading a body that
 * can be null. Four methods instead hand a bare body type to the continuation. The interface holds
 * no state and imposes no order of calls of its own.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote;

import com.samsung.android.game.cloudgame.network.model.UrecaLogRequest;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGroupGameResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGameResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetailResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameListResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameVideoResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGameContentsRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGameContentsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SuggestionResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserChangeResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.CreaturesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetEggsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetSummaryResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggResponse;
import com.samsung.android.game.cloudgame.network.model.UrecaLogResponse;
import com.samsung.android.game.gamehome.network.cms.model.ConsentResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.DiscordTopPopularGuildsResponse;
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
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.GroupGameResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.RecentGamesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.request.MainRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.MainResponse2;
import com.samsung.android.game.gamehome.network.gamelauncher.model.more.response.MoreResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.DeleteUserDataResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetMarketingAgreementResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetTokenResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserResourcesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserStatusResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.RegisterUserResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetUserProfileResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DailyPlayTimeLog;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.EachGamePlayTimeResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTime;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeInDashboardSummaryResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeLogRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeLogResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UploadUserPlayTimeResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UserPlayTimeInfoResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UserPlayTimeListResponse;

import okhttp3.ResponseBody;
import retrofit2.Response;
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.MarketingAgreementRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenRequestBody;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * From Java, each suspending method needs a hand-built Continuation and a check of the Object
 * return for the suspension marker; Kotlin callers get both from the compiler.
 */
public interface GameLauncherRemoteApi
{
  /**
   * The four String arguments are positional, so passing installId and fcmToken in each other's
   * place still compiles.
   */
  Object registerUser(String installId, String country, String newYn, String fcmToken, Continuation<? super Response<UserAgeInvalidationResponse>> continuation);

  /**
   * Check Response.isSuccessful() before using body(), because for an error status body() is null
   * and the error payload is only in errorBody().
   */
  Object fetchAppVersion(Continuation<? super Response<DeleteDashboardPlayLogResponse>> continuation);

  Object checkUpdate(String packageName, Continuation<? super Response<DashboardPlayLogResponse>> continuation);

  Object fetchFeaturedGames(Continuation<? super Response<UserSettingsResponse>> continuation);

  Object fetchDeviceInfo(Continuation<? super Response<DeleteUserDataResponse>> continuation);

  /**
   * promotionId and categoryKey are both int, so the compiler will not catch them swapped;
   * categoryKey is an int here but a String in fetchGamesByCategory.
   */
  Object fetchGameList(int promotionId, int categoryKey, String action, List<String> targetOs, Continuation<? super Response<RecentGamesResponse>> continuation);

  Object fetchGameTags(String packageName, Continuation<? super Response<Ip1Game1DetailResponse>> continuation);

  /**
   * Unlike most methods here, the continuation receives a DataMigrationResponse directly, so the
   * caller never sees the HTTP status or headers, and how a failed call surfaces depends on the
   * implementation.
   */
  Object fetchGameDetail(String packageName, Continuation<? super DataMigrationResponse> continuation);

  /**
   * The request list holds MainRequestBody.RecentGame entries, a type nested in the main request
   * body, and count is passed separately from that list.
   */
  Object fetchGamesByIds(List<MainRequestBody.RecentGame> list, int count, Continuation<? super Response<MainResponse2>> continuation);

  /**
   * Both arguments are Strings, so categoryKey and display can be swapped without a compile error.
   */
  Object fetchGamesByCategory(String categoryKey, String display, Continuation<? super Response<DashboardRankResponse>> continuation);

  Object fetchCategories(Continuation<? super Response<GetMarketingAgreementResponse>> continuation);

  /**
   * Pages by offset and limit rather than the page and perPage pair of the instant game lists, and
   * the three int arguments after key are interchangeable as far as the compiler is concerned.
   */
  Object fetchGameRanking(String key, int offset, int limit, int period, Continuation<? super Response<MoreResponse>> continuation);

  Object searchGames(String installId, Continuation<? super Response<EachGamePlayTimeResponse>> continuation);

  Object fetchUserProfile(Continuation<? super Response<ReleasedPpsResponse>> continuation);

  Object fetchUserAccount(Continuation<? super Response<ConfigResponse>> continuation);

  /**
   * Another bare-body call: the continuation gets a DeleteMigrationResponse with no Response
   * wrapper, and account and installId are both positional Strings.
   */
  Object loginWithToken(String installId, String account, Continuation<? super DeleteMigrationResponse> continuation);

  Object logout(Continuation<? super Response<NoticeResponse>> continuation);

  Object withdrawAccount(Continuation<? super Response<GetUserStatusResponse>> continuation);

  /**
   * Bare-body call taking a list of Strings; the continuation receives UserPlayTimeListResponse
   * directly, with no status code to inspect.
   */
  Object addLibraryGames(List<String> list, Continuation<? super UserPlayTimeListResponse> continuation);

  /**
   * This method and updatePlayTime share the PlayTimeLogResponse body type, so code that handles
   * one result can handle the other.
   */
  Object removeLibraryGames(List<DailyPlayTimeLog> list, Continuation<? super Response<PlayTimeLogResponse>> continuation);

  /**
   * The PlayTime list and the boolean overwrite flag go in one call; what overwrite changes is
   * decided by the implementation, not by this signature.
   */
  Object syncLibraryGames(List<PlayTime> list, boolean overwrite, Continuation<? super Response<UploadUserPlayTimeResponse>> continuation);

  Object updateGameFavorite(String packageName, boolean favorite, Continuation<? super Response<GameDetailResponse>> continuation);

  Object updatePlayTime(PlayTimeLogRequestBody body, Continuation<? super Response<PlayTimeLogResponse>> continuation);

  Object fetchRecentPlays(Continuation<? super Response<ReleasedTncsResponse>> continuation);

  Object fetchGameReviews(String packageName, Continuation<? super Response<DashboardSummaryResponse>> continuation);

  /**
   * packageName and description are both Strings, so a mix-up between them compiles; rate is the
   * only int.
   */
  Object submitReview(int rate, String packageName, String description, Continuation<? super Response<GroupGameResponse>> continuation);

  Object fetchMyReviews(Continuation<? super Response<GetAcceptanceResponse>> continuation);

  Object fetchPrivacyPolicy(Continuation<? super Response<UserPlayTimeInfoResponse>> continuation);

  Object fetchTermsOfService(Continuation<? super Response<UserProfileResponse>> continuation);

  /**
   * Token update and sign-in take typed request bodies instead of loose arguments, so adding a
   * field changes only the body class, not this signature.
   */
  Object updateToken(UpdateTokenRequestBody body, Continuation<? super Response<UpdateTokenResponse>> continuation);

  Object signIn(GetSignInRequestBody body, Continuation<? super Response<GetSignInResponse>> continuation);

  /**
   * userId and accessToken are both Strings and positional, so their order must match the
   * declaration.
   */
  Object requestAccountReset(String userId, String accessToken, Continuation<? super Response<DeleteUserDataResponse>> continuation);

  Object setPushNotification(boolean enabled, Continuation<? super Response<PromotionBannerV2Response>> continuation);

  Object setAutoUpdate(boolean enabled, Continuation<? super Response<MyCountryResponse>> continuation);

  /**
   * fetchDeviceInfo, requestAccountReset and this method all declare DeleteUserDataResponse as
   * their body type.
   */
  Object fetchNoticeList(Continuation<? super Response<DeleteUserDataResponse>> continuation);

  Object fetchMarketingTerms(Continuation<? super Response<GetTokenResponse>> continuation);

  /**
   * Not a suspend shape: there is no Continuation and the boolean is returned directly, so the
   * result is available as soon as the call returns.
   */
  boolean updateMarketingAgreement(MarketingAgreementRequestBody body);

  Object sendAcceptance(AcceptanceRequestBody body, Continuation<? super Response<RegisterUserResponse>> continuation);

  /**
   * Returns its boolean synchronously like updateMarketingAgreement, while sendAcceptance takes
   * the same AcceptanceRequestBody through the suspend shape.
   */
  boolean saveAcceptance(AcceptanceRequestBody body);

  /**
   * The continuation gets a raw OkHttp ResponseBody, so the caller parses it itself and, under
   * OkHttp's contract, must close it to release the underlying connection.
   */
  Object fetchPackageInfo(String packageName, Continuation<? super ResponseBody> continuation);

  /**
   * Twelve value arguments are positional; startTime and endTime are long while sessionStartDate
   * and sessionEndDate are Strings, and flag, privateGame, shortCutId and gameSessionId are
   * Strings too, so misordering most of them compiles silently. The body is a list of
   * ConsentResponse rather than a single object.
   */
  Object registerGameSession(String packageName, String appVersion, String channgeUserId, String action, long startTime, long endTime, String gameSessionId, String flag, String privateGame, String shortCutId, String sessionStartDate, String sessionEndDate, Continuation<? super Response<List<ConsentResponse>>> continuation);

  /**
   * UrecaLogRequest and UrecaLogResponse come from the cloud game network model package, not from
   * the game launcher model package used by the other methods.
   */
  Object sendUrecaLog(UrecaLogRequest body, Continuation<? super Response<UrecaLogResponse>> continuation);

  /**
   * account and token are both Strings and positional, so the compiler cannot tell them apart.
   */
  Object requestLogin(String account, String token, Continuation<? super Response<SetUserProfileResponse>> continuation);

  Object fetchPromotions(Continuation<? super Response<PlayTimeInDashboardSummaryResponse>> continuation);

  Object fetchUserSettings(Continuation<? super Response<GetUserResourcesResponse>> continuation);

  /**
   * Shares the UserSettingsResponse body type with fetchFeaturedGames.
   */
  Object updateUserSettings(UserSettingsRequestBody body, Continuation<? super Response<UserSettingsResponse>> continuation);

  Object fetchCloudGameInfo(String packageName, Continuation<? super Response<TncPpUrlResponse>> continuation);

  Object fetchEggs(Continuation<? super Response<GetEggsResponse>> continuation);

  Object updateEgg(UpdateEggRequestBody body, Continuation<? super Response<UpdateEggResponse>> continuation);

  /**
   * userPlayTimeAsMinutes is a boxed Integer, so null is accepted here, unlike the primitive int
   * arguments elsewhere; unboxing it to int without a null check throws NullPointerException.
   */
  Object fetchDetailInfoOfGame(String packageName, String gameId, String storeType, Integer userPlayTimeAsMinutes, Continuation<? super Response<DetailGameResponse>> continuation);

  Object fetchInstantGameDetailInfo(String id, Continuation<? super Response<InstantGameDetailResponse>> continuation);

  Object fetchInstantGameList(String recommendationId, int page, int perPage, Continuation<? super Response<InstantGameListResponse>> continuation);

  /**
   * Uses the same page and perPage pair and the same InstantGameListResponse body as
   * fetchInstantGameList, differing only in its first String argument.
   */
  Object fetchInstantGameListByTag(String tag, int page, int perPage, Continuation<? super Response<InstantGameListResponse>> continuation);

  Object fetchInstantGameTagList(Continuation<? super Response<InstantGameTagListResponse>> continuation);

  /**
   * Pages with a String nextKey instead of numeric page arguments; fetchYoutubeMoreContents takes
   * the same kind of key.
   */
  Object fetchInstantGameYoutube(String id, String nextKey, Continuation<? super Response<InstantGameVideoResponse>> continuation);

  Object fetchMainBanners(Continuation<? super Response<MainBannersResponse>> continuation);

  Object fetchDiscordTopPopularGuilds(Continuation<? super Response<DiscordTopPopularGuildsResponse>> continuation);

  Object fetchMissions(Continuation<? super Response<GetMissionResponse>> continuation);

  /**
   * The mission id travels as a separate String next to the UpdateMissionRequestBody rather than
   * inside it.
   */
  Object updateMission(String id, UpdateMissionRequestBody body, Continuation<? super Response<UpdateMissionResponse>> continuation);

  Object fetchGamificationSummary(Continuation<? super Response<GetSummaryResponse>> continuation);

  Object fetchCreatures(Continuation<? super Response<CreaturesResponse>> continuation);

  Object fetchUserChanges(Continuation<? super Response<UserChangeResponse>> continuation);

  Object fetchUserScores(Continuation<? super Response<UserScoresResponse>> continuation);

  Object fetchSuggestionKeywords(String type, Continuation<? super Response<SuggestionResponse>> continuation);

  /**
   * type comes before query here, but fetchSearchResult takes query first; both are Strings, so a
   * swap compiles.
   */
  Object fetchAutocompleteItems(String type, String query, Continuation<? super Response<AutocompleteResponse>> continuation);

  /**
   * pageSize precedes page, the reverse of the page, perPage order used by the instant game list
   * calls.
   */
  Object fetchSearchResult(String query, String type, int pageSize, int page, Continuation<? super Response<SearchResponse>> continuation);

  Object fetchRecentGameContents(RecentGameContentsRequestBody body, Continuation<? super Response<RecentGameContentsResponse>> continuation);

  /**
   * The recommend and more variants both key on packageName plus gameId, and the more variant adds
   * a nextKey for further pages.
   */
  Object fetchYoutubeRecommendContents(String packageName, String gameId, Continuation<? super Response<YoutubeRecommendResponse>> continuation);

  Object fetchYoutubeMoreContents(String packageName, String gameId, String nextKey, Continuation<? super Response<YoutubeMoreResponse>> continuation);

  /**
   * Adds a genre String to the packageName and gameId pair; all three are Strings and positional.
   */
  Object fetchDetailGroupInfoOfGame(String packageName, String gameId, String genre, Continuation<? super Response<DetailGroupGameResponse>> continuation);
}
