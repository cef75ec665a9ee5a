/*
 * Declares the app-facing contract for content and account data typed by the network gamelauncher
 * and icaros response models: notices, search and autocomplete, instant games, sign-in, terms and
 * privacy acceptance, profile, game details and groups, backups, banners, scores, and YouTube and
 * Discord content. Most reads return LiveData wrapping a Resource, so callers observe results
 * instead of receiving them directly. A few calls are synchronous, returning Boolean or a nullable
 * response, and the keyword, notice and promotion writers return Unit. Several methods declare
 * default arguments so callers can pass only what they set.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.RankBannersResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ConfigResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.NoticeResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGroupGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.MarketingTextResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGroupGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameListResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameVideoResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SuggestionResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.BackupDataResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.DeleteUserDataResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetUserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.network.icaros.model.DexDiscoveryResponse
import com.samsung.android.game.gamehome.utility.resource.Resource

import java.io.File

interface GameLauncherServiceRepository {
    /**
     * Returns a plain List<Notice> inside Resource rather than a response type; updateNoticeList
     * and updateNotice take the same Notice model back.
     */
    fun getNoticeList(): LiveData<Resource<List<Notice>>>

    fun getMarketingTextList(): LiveData<Resource<MarketingTextResponse>>

    /**
     * The caller passes pageIndex on every call, so tracking which page comes next is the caller's
     * job.
     */
    fun getSearchResult(
        query: String, type: String, pageIndex: Int
    ): LiveData<Resource<SearchResponse>>

    fun getInstantGameList(): LiveData<Resource<InstantGameListResponse>>

    fun getInstantGameDetail(gameId: String): LiveData<Resource<InstantGameDetail>>

    fun getInstantGameTagList(): LiveData<Resource<InstantGameTagListResponse>>

    /**
     * Paged like getSearchResult: page is supplied per call together with the recommendation id.
     */
    fun getInstantGameListByRecommendationId(recommendationId: String, page: Int): LiveData<Resource<InstantGameListResponse>>

    fun getInstantGameListByTag(tag: String, page: Int): LiveData<Resource<InstantGameListResponse>>

    /**
     * nextKey has no default here, unlike in getYoutubeMoreContents, so every caller must pass
     * one.
     */
    fun getInstantGameVideoContents(
        gameId: String, nextKey: String
    ): LiveData<Resource<InstantGameVideoResponse>>

    fun getAutocompleteItemList(
        type: String,
        query: String
    ): LiveData<Resource<AutocompleteResponse>>

    /**
     * Both the access token and the API URL come from the caller on each call, as plain strings.
     */
    fun getUserSignInResponse(
        accessToken: String,
        apiUrl: String
    ): LiveData<Resource<GetSignInResponse>>

    fun getTncAndPpUrl(): LiveData<Resource<TncPpUrlResponse>>

    /**
     * Returns the response directly instead of through LiveData, and null is a declared outcome,
     * so callers must handle the null case.
     */
    fun getTncAndPpUrlSync(): TncPpUrlResponse?

    fun getUserAcceptanceStatus(): LiveData<Resource<GetAcceptanceResponse>>

    /**
     * Every parameter has a default, false for the flags and an empty string for versions and
     * countries. A call naming only isTncAgreed, tncVersion and tncCountry therefore leaves the
     * privacy fields and piProcess at those defaults. The Boolean result is returned
     * synchronously, not through LiveData.
     */
    fun setTncAndPpAcceptanceStatus(
        isTncAgreed: Boolean = false,
        tncVersion: String = "",
        tncCountry: String = "",
        isPpAgreed: Boolean = false,
        ppVersion: String = "",
        ppCountry: String = "",
        piProcess: Boolean = false
    )
    : Boolean

    /**
     * Single-flag counterpart of setTncAndPpAcceptanceStatus, likewise returning its Boolean
     * result directly.
     */
    fun setMarketingAcceptanceStatus(
        isMarketingAgreed: Boolean
    )
    : Boolean

    /**
     * forceUpdate has no default here, unlike in getDetailInfoOfGame, so every caller must choose
     * it explicitly.
     */
    fun getUserProfile(forceUpdate: Boolean): LiveData<Resource<UserProfileResponse.Profile>>

    fun setUserProfile(
        profileImage: String,
        nickname: String
    ): LiveData<Resource<SetUserProfileResponse>>

    /**
     * Only packageName is required: gameId, storeType and userPlayTimeAsMinutes default to null
     * and forceUpdate to false, so getDetailInfoOfGame(pkg) is a complete call.
     */
    fun getDetailInfoOfGame(
        packageName: String,
        gameId: String? = null,
        storeType: String? = null,
        userPlayTimeAsMinutes: Int? = null,
        forceUpdate: Boolean = false
    ): LiveData<Resource<GameInfo>>

    fun getSimpleInfoOfGameList(
        packageNameList: List<String>
    ): LiveData<Resource<List<SimpleDetailResponse.Game>>>

    fun getRecentGroupInfoOfGame(
        packageName: String,
        gameId: String? = null,
        genre: String? = null
    ): LiveData<Resource<RecentGroupGameResponse>>

    /**
     * Unlike getRecentGroupInfoOfGame, genre is non-null with no default. To skip the defaulted
     * gameId, callers must name the argument, as in getDetailGroupInfoOfGame(pkg, genre = g).
     */
    fun getDetailGroupInfoOfGame(
        packageName: String,
        gameId: String? = null,
        genre: String
    ): LiveData<Resource<DetailGroupGameResponse>>

    fun getGameListByGroup(
        groupType: String,
        groupId: String,
        pageIndex: Int
    ): LiveData<Resource<GroupInfo>>

    /**
     * Takes a batch of games as Triples of two nullable Strings and an Int and answers with one
     * list of GameInfo rather than one result per game.
     */
    fun getRecentGameContents(
        gameTripleList: List<Triple<String?, String?, Int>>
    ): LiveData<Resource<List<GameInfo>>>

    /**
     * Both backup calls share BackupDataResponse as their result; only backupData takes a File.
     */
    fun backupData(backupFile: File): LiveData<Resource<BackupDataResponse>>

    fun getBackupDataUrl(): LiveData<Resource<BackupDataResponse>>

    fun deleteUserDataStatus(isSigned: Boolean): LiveData<Resource<DeleteUserDataResponse>>

    fun getDynamicCardsInfo(): LiveData<Resource<List<DynamicCardInfo>>>

    fun getAdAreaContents(): LiveData<Resource<List<AdAreaContentsResponse.AdItem>>>

    fun getDiscoveryContents(
        favoriteGenre: String,
        recentPlayedPackageName: String
    ): LiveData<Resource<DiscoveryContentsResponse>>

    /**
     * Two parallel keyword sets, the plain one and the Instant one, share the same shape: a
     * LiveData read, remove one, remove all and insert. The writers return Unit, so their effect
     * shows through the matching read rather than through a return value.
     */
    fun getRecentSearchKeyword(): LiveData<Resource<List<String>>>

    fun removeRecentSearchKeyword(keyword: String)

    fun removeAllRecentSearchKeyword()

    fun insertRecentSearchQuery(keyword: String)

    fun getSuggestionKeywordList(): LiveData<Resource<List<SuggestionResponse.KeywordItem>>>

    fun getInstantRecentSearchKeyword(): LiveData<Resource<List<String>>>

    fun removeInstantRecentSearchKeyword(keyword: String)

    fun removeAllInstantRecentSearchKeyword()

    fun insertInstantRecentSearchQuery(keyword: String)

    fun getConfig(): LiveData<Resource<ConfigResponse>>

    fun getMainBannerResponse(): LiveData<Resource<MainBannersResponse>>

    fun getRankBannerResponse(): LiveData<Resource<RankBannersResponse>>
    fun updateNoticeList(noticeList: List<Notice>)

    fun updateNotice(notice: Notice)

    fun getDexDiscoveryContents(): LiveData<Resource<DexDiscoveryResponse>>

    /**
     * Takes a complete UserScoresResponse from the caller; getUserScoreList is the call that
     * yields one as LiveData.
     */
    fun updateUserScoreResponse(userScoresResponse: UserScoresResponse)

    fun getReleasedPpsResponse(): LiveData<Resource<ReleasedPpsResponse>>

    /**
     * Returns Unit, like removePromotion below, so no success or failure signal reaches the
     * caller.
     */
    fun markUpWatchingVideo(packageName: String, videoId : String)

    fun removePromotion(id: String, packageName : String)

    /**
     * refreshType is an unrestricted String; this signature does not limit which values are
     * accepted.
     */
    fun getUserScoreList(refreshType : String) : LiveData<Resource<UserScoresResponse>>

    fun getYoutubeRecommendContents(packageName: String, gameId: String? = null): LiveData<Resource<YoutubeRecommendResponse>>

    /**
     * gameId defaults to null and nextKey to "top", so getYoutubeMoreContents(pkg) is a complete
     * call using the "top" key.
     */
    fun getYoutubeMoreContents(packageName: String, gameId: String? = null, nextKey : String="top"): LiveData<Resource<YoutubeMoreResponse>>

    /**
     * Looks up guilds for several packages in one call and returns them as a single List<Guild>.
     */
    fun getDiscordGuilds(packageNameList: List<String>): LiveData<Resource<List<Guild>>>

    fun getDiscordTopPopularGuilds(): LiveData<Resource<List<TopGuilds>>>
}
