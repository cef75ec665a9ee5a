package com.samsung.android.game.gamehome.data.repository.gamelauncherservice;

import com.samsung.android.game.gamehome.data.model.log.UrecaLifecycleLogData;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository;
import com.samsung.android.game.gamehome.data.db.cache.entity.DataMigrationEntity;
import com.samsung.android.game.gamehome.utility.model.LoadState;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGroupGameResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameListResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameVideoResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse;
import kotlin.Triple;
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SuggestionResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserChangeResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetSummaryResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.DiscordTopPopularGuildsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ConfigResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.MyCountryResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardPlayLogResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DeleteDashboardPlayLogResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardSummaryResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.RankItem;
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail;
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.Ip1Game1DetailResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.RecentGamesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.request.MainRequestBody;
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult;
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.DeleteUserDataResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetMarketingAgreementResponse;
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
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DevicePlayTime;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.EachGamePlayTimeResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTime;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeLogResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UploadUserPlayTimeResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UserPlayTimeInfoResponse;

import java.util.List;

import okhttp3.ResponseBody;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GameLauncherServiceRepository extends GameLauncherLegacyRepository {
    // Applies the default argument forceRefresh = false
    static Flow getUserGeoLocationInfo$default(GameLauncherServiceRepository repository, boolean forceRefresh, int mask, Object marker) {
        // A non-null marker means a super call. Kotlin rejects default arguments there, so this
        // always throws instead of delegating.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserGeoLocationInfo");
        }
        // Bit 0 of mask marks forceRefresh as omitted. For example, mask 1 calls
        // getUserGeoLocationInfo(false) whatever forceRefresh holds.
        return repository.getUserGeoLocationInfo((mask & 1) != 0 ? false : forceRefresh);
    }

    // Applies the default arguments isEnabled = false and irrelevant = null
    static boolean setUserMarketingAgreement$default(GameLauncherServiceRepository repository, boolean optedIn, Boolean isEnabled, String irrelevant, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setUserMarketingAgreement");
        }
        // Bits follow parameter position: 2 is isEnabled and 4 is irrelevant, while optedIn has no
        // default. Mask 6 passes (optedIn, FALSE, null).
        return repository.setUserMarketingAgreement(optedIn, (mask & 2) != 0 ? Boolean.FALSE : isEnabled, (mask & 4) != 0 ? null : irrelevant);
    }

    // Applies the default arguments sortOrder = null and packageNames = empty list
    static Flow getRecentGames$default(GameLauncherServiceRepository repository, int page, int pageSize, String sortOrder, List packageNames, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecentGames");
        }
        // Mask values 1 and 2 (page, pageSize) are ignored since those have no default. Mask 12
        // calls getRecentGames(page, pageSize, null, emptyList()).
        return repository.getRecentGames(page, pageSize, (mask & 4) != 0 ? null : sortOrder, (mask & 8) != 0 ? CollectionsKt.emptyList() : packageNames);
    }

    // Applies the default argument locale = null
    static Flow getTncAndPpUrl$default(GameLauncherServiceRepository repository, String locale, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTncAndPpUrl");
        }
        // Mask 1 passes null as locale, replacing whatever the caller supplied.
        return repository.getTncAndPpUrl((mask & 1) != 0 ? null : locale);
    }

    Object sendLog(UrecaLifecycleLogData data, Continuation<? super Boolean> continuation);

    Object fetchGames(String str, String str2, Continuation<? super Boolean> continuation);
    Flow<CuratedResult> observeMainGames();

    Flow<LoadState<TncPpUrlResponse>> getTncAndPpUrl(String locale);

    Flow<LoadState<ReleasedTncsResponse>> observeTncs();
    Object loadTncs(Continuation<? super Unit> continuation);

    Flow<LoadState<List<Notice>>> observeNotices();
    /** Fetches the notices and stores them (read states kept), whatever the cache holds; a failure is thrown. */
    Object refreshNotices(Continuation<? super Unit> continuation);

    Flow<GroupInfo> observeGroupGames(String groupId, String countryCode);

    Flow<LoadState<GetUserResourcesResponse>> observeCategoryList();
    Flow<LoadState<DashboardPlayLogResponse>> observeGamesByCategory(String categoryId);
    /** The dashboard ranking of one rank type (play time, play count, ...) over a period. */
    Flow<LoadState<RankItem>> observeRankList(String rankType, String period);

    Flow<LoadState<EachGamePlayTimeResponse>> observeTagGames(String videoTitle);

    Flow<LoadState<ReleasedPpsResponse>> observeGameRanking();
    Flow<LoadState<DeleteDashboardPlayLogResponse>> observeFeaturedGames();

    Flow<UserAgeInvalidationResponse> observeGroupInfo(String groupId);

    Flow<LoadState<UserSettingsResponse>> observeReleasedPps();

    void saveNotices(List<Notice> notices);

    Flow<LoadState<SetUserProfileResponse>> submitGameReport(String status, String reason);
    Flow<LoadState<GroupInfo>> submitRating(String gamePkg, String ppsDescId, int value);
    Flow<LoadState<UpdateTokenResponse>> submitComment(String gamePkg, String pkg, String content);
    /** Signs the account in to the service with its access token and API server URL; the reply holds the account's guid. */
    Flow<LoadState<GetSignInResponse>> observeUserSignIn(String accessToken, String apiServerUrl);
    /** Asks the service to reset the account's data; a reply that the server holds no data of the user fails as AccountNoUserInformationException. */
    Flow<LoadState<DeleteUserDataResponse>> requestAccountReset(String userId, String accessToken);
    Flow<LoadState<UserAgeInvalidationResponse>> submitFeedback(String s, String s2, String s3, String s4);

    Flow<LoadState<Ip1Game1DetailResponse.Detail>> deleteComment(String commentId);

    Flow<LoadState<CuratedResult>> fetchGameDetailPage(String path, int pageSize, int pageNumber, int perPage);
    Flow<LoadState<GameDetail>> observeGameListByType(String groupType, boolean useGroupInfo);
    Flow<LoadState<ConfigResponse>> observeAppVersion();
    Flow<LoadState<GetMarketingAgreementResponse>> observeMainBanner();
    Flow<LoadState<RecentGamesResponse>> getRecentGames(int page, int pageSize, String sortOrder, List<String> packageNames);
    /** The call form with the defaults of getRecentGames$default: no history type, no game ids. */
    default Flow<LoadState<RecentGamesResponse>> getRecentGames(int page, int pageSize) {
        return getRecentGames(page, pageSize, null, CollectionsKt.emptyList());
    }
    Flow<LoadState<PlayTimeLogResponse>> observeGameStatus(List<DailyPlayTimeLog> games);
    /**
     * Twelve positional values come before the Continuation, mostly Strings. Their order is the
     * only thing telling them apart at the call site.
     */
    Object submitSessionLog(String sessionId, String submittedDate, String type, String appId, long startTime, long endTime, String status, String bandwidth, String battery, String memory, String date, String thermalStatus, Continuation<? super String> continuation);

    Flow<UserProfileResponse> observeUserProfile();
    Flow<LoadState<UserProfileResponse>> fetchUserProfile(boolean forceRefresh);
    Flow<LoadState<UserPlayTimeInfoResponse>> fetchUserProfile();
    Flow<LoadState<PromotionBannerV2Response>> setNotificationEnabled(boolean enabled);

    Flow<LoadState<MyCountryResponse>> getUserGeoLocationInfo(boolean forceRefresh);
    Flow<LoadState<UserSettingsResponse>> setMarketingConsent(boolean agreed);
    Flow<LoadState<DeleteUserDataResponse>> setLocationConsent(boolean agreed);
    /** The data migration file at fileUrl, as a stream to copy out; a failed request is thrown. */
    Object getDataMigrationFile(String fileUrl, Continuation<? super ResponseBody> continuation);
    Object fetchCountryDetail(String countryCode, Continuation<? super DataMigrationEntity> continuation);
    Flow<LoadState<CuratedResult>> fetchGameGroups(List<MainRequestBody.RecentGame> groupIds, int count, boolean forceRefresh);
    Flow<PromotionBannerV2Response> observeCuratedBanners();
    /**
     * Takes the same eight parameters in the same order as updateUserProfile, including three
     * separate gender flags. Keep both call sites matched.
     */
    boolean validateUserProfile(String age, boolean genderMale, String email, String token, boolean genderFemale, String country, String lastLoginMethod, boolean unknownGender);
    Flow<LoadState<RegisterUserResponse>> updateUserProfile(String age, boolean genderMale, String email, String token, boolean genderFemale, String country, String lastLoginMethod, boolean unknownGender);
    /**
     * Returns a plain boolean with no Flow or Continuation, so the result is available
     * synchronously.
     */
    boolean setUserMarketingAgreement(boolean optedIn, Boolean isEnabled, String irrelevant);
    /** The terms answer of getTncAndPpUrl, waited for on the calling thread; null when the call fails. */
    TncPpUrlResponse getTncAndPpUrlSync();
    /** Sends the third-party share answer, blocking like setUserMarketingAgreement; true when the server took it. */
    boolean setThirdPartyShareAcceptanceStatus(boolean agreed, String version, String country);
    Flow<LoadState<GetUserStatusResponse>> observeLocalSettings();
    Flow<LoadState<GetAcceptanceResponse>> getUserAcceptance();
    Flow<LoadState<GetTokenResponse>> getTokenStatus();

    Object fetchBanners(String locale, Continuation<? super DashboardSummaryResponse> continuation);
    Object saveGameGroups(List<Notice> gameGroups, Continuation<? super Unit> continuation);
    Object refreshGames(List<PlayTime> packageNames, boolean forceRefresh, Continuation<? super UploadUserPlayTimeResponse> continuation);
    Flow<LoadState<List<DevicePlayTime>>> observeGameStatusSince(long time, List<String> packageNames);

    /** The gamification eggs of the signed-in user. */
    Flow<LoadState<List<Egg>>> getEggList();
    /** Sends an egg's new status; the reply holds the egg and, once hatched, its creature. */
    Flow<LoadState<UpdateEggResponse>> updateEgg(String eggId, String status);
    /** A game's detail (GET /game/detail), with the user's play time in minutes when given; a reply without a detail is an error. */
    Flow<LoadState<GameInfo>> getDetailInfoOfGame(String packageName, String gameId, String storeType, Integer userPlayTimeAsMinutes);
    /** An instant game's detail (GET /game/instant/{id}/detail). */
    Flow<LoadState<InstantGameDetail>> getInstantGameDetailInfo(String id);
    /** A page of the instant games of a recommendation id (GET /game/instant/list; every instant game for null). */
    Flow<LoadState<InstantGameListResponse>> getInstantGameListByRecommendationId(String recommendationId, int page);
    /** A page of the instant games of a tag (GET /game/instant/search). */
    Flow<LoadState<InstantGameListResponse>> getInstantGameListByTag(String tag, int page);
    /** The instant games' tags (GET /game/instant/tags). */
    Flow<LoadState<InstantGameTagListResponse>> getInstantGameTagList();
    /** The first page of an instant game's YouTube videos (GET /game/instant/{id}/youtube). */
    Flow<LoadState<InstantGameVideoResponse>> getInstantGameVideoContents(String id);
    /** The main screen's banners. */
    Flow<LoadState<MainBannersResponse>> getMainBanners();
    /** The most popular Discord servers (the Discord screen's list while no account is linked). */
    Flow<LoadState<DiscordTopPopularGuildsResponse>> getDiscordTopPopularGuilds();
    /** The gamification missions of the signed-in user. */
    Flow<LoadState<GetMissionResponse>> getMission();
    /** Sends a mission's progress; the reply holds the egg the mission gave, if any. */
    Flow<LoadState<UpdateMissionResponse>> updateMission(String missionId, String status, String managedBy, int currentProgress, int goal);
    /** The gamification summary: ready eggs, completed and running missions, tutorial state. */
    Flow<LoadState<GetSummaryResponse>> getSummary();
    /** The creatures the user has collected. */
    Flow<LoadState<List<Creature>>> loadCreatures();
    /** The server's last-change times of the user's data (events, ...). */
    Flow<LoadState<UserChangeResponse>> getUserChange();
    /** The user's instant-game scores; LONG_TERM keeps a reply an hour, SHORT_TERM (the detail) a minute. */
    Flow<LoadState<UserScoresResponse>> getUserScoreList(String refreshType);
    /** Stores the user's scores as changed here (their new-badge and updated flags); readers of getUserScoreList get them. */
    void updateUserScoreResponse(UserScoresResponse userScoresResponse);
    /** Every suggested search keyword, each with its type. */
    Flow<LoadState<List<SuggestionResponse.KeywordItem>>> getSuggestionKeywords();
    /** The autocomplete items of a query typed in the search of the given type (ALL, INSTANT, ...). */
    Flow<LoadState<AutocompleteResponse>> getAutoComplete(String query, String type);
    /** A page of the search results of a query: type ALL starts over, GAME, STORE_GAME or COMPANY adds that list's next page. */
    Flow<LoadState<SearchResponse>> getSearchResult(String query, String type, int page);
    /** The details of the recently played games: (package name, game id, play minutes) each. */
    Flow<LoadState<List<GameInfo>>> getRecentGameContents(List<Triple<String, String, Integer>> games);
    /** The YouTube videos recommended for a game. */
    Flow<LoadState<YoutubeRecommendResponse>> getYoutubeRecommendContents(String packageName, String gameId);

    Flow<LoadState<YoutubeMoreResponse>> getYoutubeMoreContents(String packageName, String gameId, String nextKey);
    /** The groups (ranking, genre, ...) a game stands in. */
    Flow<LoadState<DetailGroupGameResponse>> getDetailGroupInfoOfGame(String packageName, String gameId, String genre);
}
