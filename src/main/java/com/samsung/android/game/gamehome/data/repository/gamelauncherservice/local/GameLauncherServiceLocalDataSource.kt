/*
 * Declares the local side of the game launcher service data as read and write pairs grouped by
 * feature: basic, banner, game, discord, home, usage, user, search and instant. Most reads return
 * LiveData, so callers observe the value rather than receive it at call time, while the writes
 * return nothing. getNoticeById and getViewedGameVideoList are the exceptions and return their
 * values directly. The write methods mostly take already-unpacked models, such as lists of
 * DynamicCardInfo, Notice or Guild, rather than the wrapper responses that the remote source
 * returns.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.RankBannersResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.NoticeResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGroupGameResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.MarketingTextResponse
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
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.network.icaros.model.DexDiscoveryResponse

interface GameLauncherServiceLocalDataSource {
    // basic
    fun getDynamicCardsInfo(): LiveData<List<DynamicCardInfo>>
    fun insertDynamicCardsInfo(dynamicCardInfoList: List<DynamicCardInfo>)
    fun getNoticeList(): LiveData<List<Notice>>
    fun insertNoticeList(noticeList: List<Notice>)
    fun insertNotice(notice: Notice)
    /**
     * Takes the same list type as insertNoticeList; its name marks it as the variant that replaces
     * the stored notices instead of adding to them.
     */
    fun clearAndInsertNoticeList(noticeList: List<Notice>)
    /**
     * Returns a nullable Notice directly rather than through LiveData, so callers get the value at
     * call time and must handle null.
     */
    fun getNoticeById(id: String): Notice?
    fun getReleasedPpsResponse(): LiveData<ReleasedPpsResponse>
    fun insertReleasePpsResponse(releasedPpsResponse: ReleasedPpsResponse)

    // banner
    fun getMainBannerResponse(): LiveData<MainBannersResponse>
    /**
     * Accepts null, unlike insertRankBannerResponse below, so a caller can pass an absent main
     * banner response straight through.
     */
    fun insertMainBannerResponse(bannerResponse: MainBannersResponse?)
    fun getRankBannerResponse(): LiveData<RankBannersResponse>
    fun insertRankBannerResponse(bannerResponse: RankBannersResponse)

    // game
    fun getMarketingTextResponse(): LiveData<MarketingTextResponse>
    fun insertMarketingTextResponse(marketingTextResponse: MarketingTextResponse)
    fun getDetailInfoOfGame(packageName: String): LiveData<GameInfo>
    /**
     * A list counterpart of getDetailInfoOfGame, emitting one LiveData list for all requested
     * package names instead of one LiveData per game.
     */
    fun getDetailInfoOfGameList(packageNameList: List<String>): LiveData<List<GameInfo>>
    fun insertDetailInfoOfGameList(detailGameInfoList: List<GameInfo>)
    fun insertDetailInfoOfGame(detailGameInfo: GameInfo)

    fun getDetailGroupInfoOfGame(packageName: String): LiveData<DetailGroupGameResponse>
    fun insertDetailGroupInfoOfGame(detailGroupGameResponse: DetailGroupGameResponse)

    /**
     * The read is keyed by both groupType and groupId, while insertGameListByGroup takes only the
     * GroupInfo with no separate key.
     */
    fun getGameListByGroup(groupType: String, groupId: String): LiveData<GroupInfo>
    fun insertGameListByGroup(groupGame: GroupInfo)


    /**
     * Keyed by package name plus requestKey, which the remote call takes in the form of a paging
     * nextKey, so each page of results can be looked up on its own.
     */
    fun getYoutubeMoreContents(
        packageName: String,
        requestKey: String
    ): LiveData<YoutubeMoreResponse>

    fun insertYoutubeMoreContent(youtubeMoreResponse: YoutubeMoreResponse)

    fun getYoutubeRecommendContents(packageName: String): LiveData<YoutubeRecommendResponse>

    fun insertYoutubeRecommendContent(youtubeRecommendResponse: YoutubeRecommendResponse)

    // discord
    fun getGuildsInfo(packageNameList: List<String>): LiveData<List<Guild>>
    fun insertGuildsList(guildList: List<Guild>)
    fun getTopPopularGuildsInfo(): LiveData<List<TopGuilds>>
    fun insertTopPopularGuildsInfo(guildList: List<TopGuilds>)
    /**
     * Removes every stored top-guild entry; together with insertTopPopularGuildsInfo, this lets
     * callers replace the whole list.
     */
    fun removeAllTopPopularGuildsInfo()

    // home
    fun getDiscoveryContents(favoriteGenre: String, recentPlayedPackageName: String): LiveData<DiscoveryContentsResponse>
    fun insertDiscoveryContents(discoveryContentsResponse: DiscoveryContentsResponse)
    fun getDexDiscoveryContents(): LiveData<DexDiscoveryResponse>
    fun insertDexDiscoveryContents(dexDiscoveryResponse: DexDiscoveryResponse)
    fun getRecentGroupInfoOfGame(packageName: String): LiveData<RecentGroupGameResponse>
    fun insertRecentGroupInfoOfGame(recentGroupGameResponse: RecentGroupGameResponse)
    fun getAllAdContents(): LiveData<List<AdAreaContentsResponse.AdItem>>
    fun insertAdContentList(adItemList: List<AdAreaContentsResponse.AdItem>)

    fun insertAdContent(adItem: AdAreaContentsResponse.AdItem)

    /**
     * Emits a nullable single item, so observers must expect null; getStubAdContents follows the
     * same shape.
     */
    fun getBannerAdContents(): LiveData<AdAreaContentsResponse.AdItem?>

    fun getStubAdContents(): LiveData<AdAreaContentsResponse.AdItem?>

    // usage
    fun increaseClickCountOfGameVideoInfo(packageName: String, videoId: String)
    /**
     * Returns the viewed video ids directly rather than through LiveData, so the result reflects
     * the state at the moment of the call.
     */
    fun getViewedGameVideoList(packageName: String): List<String>
    fun markGameVideoAsViewed(packageName: String, videoId: String)
    /**
     * Takes no key, so it applies to the viewed-video lists as a whole rather than to one package.
     */
    fun refreshViewedGameVideoList()

    // user
    fun getUserScoresResponse(): LiveData<UserScoresResponse>
    /**
     * Both this call and updateUserScoresResponse accept null, so callers need not check a fetched
     * scores response before passing it on.
     */
    fun insertUserScoresResponse(userScoresResponse: UserScoresResponse?)
    fun updateUserScoresResponse(userScoresResponse: UserScoresResponse?)

    fun getUserProfile(): LiveData<UserProfileResponse.Profile>
    fun insertUserProfile(userProfile: UserProfileResponse.Profile)
    fun removeUserProfile()

    // search
    fun getAutocompleteItemList(query: String): LiveData<AutocompleteResponse>
    /**
     * Stored with a type, but getSearchResult reads by query alone, so results of different types
     * for the same query share one lookup key.
     */
    fun insertSearchResult(
        searchResponse: SearchResponse,
        type: String
    )

    fun getSearchResult(query: String): LiveData<SearchResponse>

    fun insertSuggestionKeywordList(keywordItemList: List<SuggestionResponse.KeywordItem>)

    fun getSuggestionKeywordList(): LiveData<List<SuggestionResponse.KeywordItem>>

    /**
     * Plain search and instant search each keep their own recent-keyword list, with matching
     * insert, get, remove-one and remove-all calls.
     */
    fun insertRecentSearchKeyword(keyword: String)

    fun getRecentSearchKeyword(): LiveData<List<String>>

    fun removeRecentSearchKeyword(keyword: String)

    fun removeAllRecentSearchKeyword()

    fun insertInstantRecentSearchKeyword(keyword: String)

    fun getInstantRecentSearchKeyword(): LiveData<List<String>>

    fun removeInstantRecentSearchKeyword(keyword: String)

    fun removeAllInstantRecentSearchKeyword()

    //Instant
    fun insertInstantGameTagListResponse(instantGameTagListResponse: InstantGameTagListResponse)

    fun getInstantGameTagListResponse(): LiveData<InstantGameTagListResponse>

    /**
     * Keyed by category and page, whereas the remote side fetches instant lists by tag or
     * recommendation id with a page number.
     */
    fun getInstantGameListResponse(category: String, page: Int): LiveData<InstantGameListResponse>

    fun insertInstantGameListResponse(instantGameListResponse: InstantGameListResponse)


    fun getInstantGameDetail(gameId: String): LiveData<InstantGameDetail>

    fun insertInstantGameDetail(instantGameDetail: InstantGameDetail)

    /**
     * Takes both an id and a package name to identify the promotion to remove.
     */
    fun removePromotion(id: String, packageName: String)

    /**
     * Keyed by id and nextKey, matching the parameters of the remote call, so each fetched page
     * can be stored and read back separately.
     */
    fun getInstantGameVideoContents(
        id: String,
        nextKey: String
    ): LiveData<InstantGameVideoResponse>

    fun insertInstantGameVideoContent(instantGameVideoResponse: InstantGameVideoResponse)
}
