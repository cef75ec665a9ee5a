/*
 * Declares the network side of the game launcher service, with calls grouped as in the local
 * source: basic, banner, game, discord, home, user, search and instant. Nearly every call returns
 * LiveData wrapping an ApiResponse, so the outcome of a request reaches the caller through an
 * observer as a wrapped response rather than as a return value. Only getTncAndPpUrlSync and
 * setUserAcceptanceStatus return plain values. Several response types differ from the models that
 * the local source stores, for example DetailGameResponse here against GameInfo there, so the
 * payload is unpacked between fetching and caching.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote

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
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGameContentsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGroupGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetailResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameListResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameVideoResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SuggestionResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.BackupDataResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.DeleteUserDataResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetUserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.network.icaros.model.DexDiscoveryResponse
import java.io.File
import kotlin.Triple

interface GameLauncherServiceRemoteDataSource {
    // basic
    fun getConfig(): LiveData<ApiResponse<ConfigResponse>>
    fun getDynamicCardsInfo(): LiveData<ApiResponse<DynamicCardsInfoResponse>>
    fun getNotice(): LiveData<ApiResponse<NoticeResponse>>
    fun getReleasedPps(): LiveData<ApiResponse<ReleasedPpsResponse>>
    fun getTncAndPpUrl(): LiveData<ApiResponse<TncPpUrlResponse>>
    /**
     * A synchronous variant of getTncAndPpUrl that returns the response itself with no ApiResponse
     * wrapper, so it completes within the call.
     */
    fun getTncAndPpUrlSync(): TncPpUrlResponse

    // banner
    fun getMainBannerResponse(): LiveData<ApiResponse<MainBannersResponse>>
    fun getRankBannerResponse(): LiveData<ApiResponse<RankBannersResponse>>

    // game
    fun getMarketingTextList(): LiveData<ApiResponse<MarketingTextResponse>>
    /**
     * Only packageName is required; needVideo defaults to "Y", and gameId, storeType and
     * userPlayTimeAsMinutes default to null.
     */
    fun getDetailInfoOfGame(
        packageName: String,
        gameId: String? = null,
        needVideo: String? = "Y",
        storeType: String? = null,
        userPlayTimeAsMinutes: Int? = null,
    ): LiveData<ApiResponse<DetailGameResponse>>

    /**
     * Fetches simple info for several packages in one request, returning a SimpleDetailResponse
     * rather than a list of full details.
     */
    fun getSimpleInfoOfGameList(packageNameList: List<String>): LiveData<ApiResponse<SimpleDetailResponse>>

    /**
     * Here genre is required and non-null, while getRecentGroupInfoOfGame below lets it default to
     * null.
     */
    fun getDetailGroupInfoOfGame(
        packageName: String,
        gameId: String? = null,
        genre: String,
    ): LiveData<ApiResponse<DetailGroupGameResponse>>

    /**
     * Paged by page number, although the local getGameListByGroup looks up a group by type and id
     * with no page.
     */
    fun getGameListByGroup(
        page: Int,
        groupType: String,
        groupId: String
    ): LiveData<ApiResponse<GroupGameResponse>>

    /**
     * nextKey defaults to "top", so a call without it requests the first page, and later pages
     * pass the key taken from a previous response.
     */
    fun getYoutubeMoreContents(
        packageName: String,
        gameId: String? = null,
        nextKey: String? = "top"
    ): LiveData<ApiResponse<YoutubeMoreResponse>>

    fun getYoutubeRecommendContents(
        packageName: String,
        gameId: String? = null,
    ): LiveData<ApiResponse<YoutubeRecommendResponse>>

    // discord
    fun getDiscordGuilds(packageNameList: List<String>): LiveData<ApiResponse<DiscordGuildsResponse>>
    fun getDiscordTopPopularGuilds(): LiveData<ApiResponse<DiscordTopPopularGuildsResponse>>

    // home
    fun getDiscoveryContents(
        favoriteGenre: String? = null,
        recentPlayedPackageName: String? = null,
    ): LiveData<ApiResponse<DiscoveryContentsResponse>>

    fun getDexDiscoveryContents(): LiveData<ApiResponse<DexDiscoveryResponse>>

    fun getAdAreaContents(): LiveData<ApiResponse<AdAreaContentsResponse>>

    /**
     * Takes a list of triples of two strings and an Int in place of the plain package-name lists
     * used by the other calls.
     */
    fun getRecentGameContents(gameTripleList: List<Triple<String, String, Int>>): LiveData<ApiResponse<RecentGameContentsResponse>>

    fun getRecentGroupInfoOfGame(
        packageName: String,
        gameId: String? = null,
        genre: String? = null,
    ): LiveData<ApiResponse<RecentGroupGameResponse>>

    // user
    fun getUserScoresResponse(): LiveData<ApiResponse<UserScoresResponse>>
    fun getUserSignInResponse(body: GetSignInRequestBody): LiveData<ApiResponse<GetSignInResponse>>
    /**
     * Returns a Boolean directly instead of LiveData, so the caller learns the outcome within the
     * call.
     */
    fun setUserAcceptanceStatus(body: AcceptanceRequestBody): Boolean
    fun getUserAcceptanceStatus(): LiveData<ApiResponse<GetAcceptanceResponse>>
    /**
     * This call and deleteUserDataStatus share the DeleteUserDataResponse type, so callers tell
     * them apart by the call they made, not by the payload.
     */
    fun deleteUserAcceptances(): LiveData<ApiResponse<DeleteUserDataResponse>>
    fun deleteUserDataStatus(): LiveData<ApiResponse<DeleteUserDataResponse>>
    /**
     * Uploads the given file, while getBackupDataUrl returns the same BackupDataResponse type
     * without sending a file.
     */
    fun backupData(backupFile: File): LiveData<ApiResponse<BackupDataResponse>>
    fun getBackupDataUrl(): LiveData<ApiResponse<BackupDataResponse>>
    fun getUserProfile(): LiveData<ApiResponse<UserProfileResponse>>
    fun setUserProfile(
        profileImage: String,
        nickname: String,
    ): LiveData<ApiResponse<SetUserProfileResponse>>

    // search
    fun getAutocompleteItemList(
        type: String,
        query: String,
    ): LiveData<ApiResponse<AutocompleteResponse>>
    /**
     * pageIndex selects the page; the local cache stores results by query and type with no page
     * index.
     */
    fun getSearchResult(
        query: String,
        type: String,
        pageIndex: Int
    ): LiveData<ApiResponse<SearchResponse>>
    fun getSuggestionKeywordList(): LiveData<ApiResponse<SuggestionResponse>>

    //Instant
    fun getInstantGameTagList(): LiveData<ApiResponse<InstantGameTagListResponse>>
    /**
     * Takes no filter or page, unlike the two paged variants below, which filter by tag or by
     * recommendation id.
     */
    fun getInstantGameList(): LiveData<ApiResponse<InstantGameListResponse>>
    fun getInstantGameListByTag(
        tag: String,
        page: Int
    ): LiveData<ApiResponse<InstantGameListResponse>>

    fun getInstantGameListByRecommendationId(
        recommendationId: String,
        page: Int
    ): LiveData<ApiResponse<InstantGameListResponse>>

    /**
     * Returns the wrapper InstantGameDetailResponse, whereas the local source stores and reads a
     * bare InstantGameDetail.
     */
    fun getInstantGameDetail(gameId: String): LiveData<ApiResponse<InstantGameDetailResponse>>

    /**
     * Takes the same id and nextKey as the local getInstantGameVideoContents, so a fetched page
     * can be cached under the key it was requested with.
     */
    fun getInstantGameVideoContents(
        id: String,
        nextKey: String
    ): LiveData<ApiResponse<InstantGameVideoResponse>>
}
