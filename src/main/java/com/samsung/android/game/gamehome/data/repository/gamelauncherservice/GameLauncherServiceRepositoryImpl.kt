/*
 * Serves the game launcher repository by pairing a cache database with remote calls, and hands the
 * legacy members to the delegated legacy repository. Cached reads go through cached(), which
 * watches a stored flow and runs the fetch at most once per collection when the entry is missing
 * or stale. The fetch stamps its data through stored() before saving it, so the database emission
 * that follows passes the freshness check. Network-only reads go through load() and loadValue(),
 * which emit Loading and then the outcome from fetchState, after every reply has passed
 * bodyOrThrow and every error has passed networkError. Two in-memory holders, userScores and
 * searchResult, keep state between calls for as long as the repository lives.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice

import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGameContentsRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionRequestBody
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.cloudgame.network.model.UrecaLogRequest
import com.samsung.android.game.gamehome.data.db.cache.entity.DataMigrationEntity
import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.model.log.UrecaLifecycleLogData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.CommonParams
import com.samsung.android.game.gamehome.network.NoConnectivityException
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.TncPpUrlResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.request.MainRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.MarketingAgreementRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.PrivacyPolicy
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.TermsAndCondition
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DailyPlayTimeLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DevicePlayTime
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTime
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UploadUserPlayTimeResponse
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.DbscErrorException
import com.samsung.android.game.gamehome.utility.resource.NetworkDataMigrationException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkTimeOutException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.UnProcessableDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import logging.AppLog
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The game launcher service over the cache database (localDataSource) and the game launcher,
 * consent and ureca services (remoteDataSource, whose members carry other names than the
 * endpoints they reach: each call below names its endpoint). Cached members serve the stored entry
 * while the cache time manager holds it fresh, and otherwise fetch it, stamp it and store it; the
 * other members go to the network. Their flows emit LoadState: Loading, then the data or the
 * error. The legacy members are those of the legacy repository.
 */
class GameLauncherServiceRepositoryImpl(
    private val cacheTimeManager: CacheTimeManager,
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    requestHeader: CommonParams,
    legacyServiceRepository: GameLauncherLegacyRepository,
) : GameLauncherServiceRepository, GameLauncherLegacyRepository by legacyServiceRepository {

    // region cached

    // GET /basic/acceptances/tnc
    override fun observeTncs(): Flow<LoadState<ReleasedTncsResponse>> =
        cached(localDataSource.observeTncs(), { isFresh("basic", it) }) {
            // bodyOrThrow throws before stored runs, so only a successful reply is stamped and
            // saved. The reply itself is returned as the fetch result, and cached emits it as
            // Success.
            remoteDataSource.fetchRecentPlays().bodyOrThrow().also {
                // Stamping comes before saving inside stored, so the saved row carries the time
                // that isFresh("basic", ...) checks on the next emission.
                stored(it) { localDataSource.saveReleasedTncs(it) }
            }
        }

    // GET /basic/acceptances/pp
    override fun observeGameRanking(): Flow<LoadState<ReleasedPpsResponse>> =
        cached(localDataSource.observeReleasedPps(), { isFresh("basic", it) }) {
            // Same shape as the terms fetch: only a reply that passes bodyOrThrow is stamped and
            // saved, and its freshness is judged under the "basic" key.
            remoteDataSource.fetchUserProfile().bodyOrThrow().also {
                stored(it) { localDataSource.saveReleasedPps(it) }
            }
        }

    // GET /basic/notice. The cache time of the first notice stands for the whole list.
    override fun observeNotices(): Flow<LoadState<List<Notice>>> =
        cached(localDataSource.observeNotices(), { it.isNotEmpty() && isFresh("notice", it[0]) }) { fetchNotices() }

    /**
     * Unlike observeNotices, this runs the fetch whatever the cache time says. It throws a mapped
     * error instead of emitting one, so the caller must catch it.
     */
    override suspend fun refreshNotices() {
        // fetchNotices makes a network call and one local read per notice, so the whole body runs
        // off the caller's thread.
        withContext(Dispatchers.IO) {
            try {
                fetchNotices()
            } catch (e: CancellationException) {
                // Caught ahead of the general Exception branch so that coroutine cancellation
                // passes through unchanged rather than through networkError.
                throw e
            } catch (e: Exception) {
                // For example, a SocketTimeoutException becomes NetworkTimeOutException. An
                // exception that networkError does not list, such as one already thrown by
                // bodyOrThrow, is rethrown as it is.
                throw networkError(e)
            }
        }
    }

    private suspend fun fetchNotices(): List<Notice> {
        // A failed reply throws here, before any local notice is read or written.
        val noticeList = remoteDataSource.logout().bodyOrThrow().noticeList
        // Carry the locally stored read state over to the fetched notices. A notice with no
        // local copy keeps the read state the server sent.
        for (notice in noticeList) {
            // One local lookup per fetched notice, by the id the server sent.
            val localNotice: Notice? = localDataSource.getNotice(notice.id)
            // A local notice that is in neither the read nor the unread state leaves the server's
            // state in place, as a missing one does.
            if (localNotice != null && localNotice.isReadState()) {
                notice.setStateAsRead()
            } else if (localNotice != null && localNotice.isUnreadState()) {
                notice.setStateAsUnread()
            }
            // Every notice is stamped, but observeNotices judges freshness from the first one
            // only.
            cacheTimeManager.applyTimestamp(notice)
        }
        // Saved only after the loop, so the stored list holds the merged read states and fresh
        // stamps together.
        localDataSource.saveNotices(noticeList)
        // The same list objects that were saved are returned, and cached emits them as Success.
        return noticeList
    }

    // GET /gotcha/v1/users/profile. forceRefresh fetches whatever is stored.
    override fun fetchUserProfile(forceRefresh: Boolean): Flow<LoadState<UserProfileResponse>> =
        cached(localDataSource.observeUserProfile(), { !forceRefresh && isFresh("user_profile", it) }) {
            // forceRefresh only affects the freshness predicate. Once this fetch has run, cached
            // emits every later stored profile without checking its age.
            remoteDataSource.fetchTermsOfService().bodyOrThrow().also {
                stored(it) { localDataSource.saveUserProfile(it) }
            }
        }

    // GET /hub/v2/promotion_banner
    override fun setNotificationEnabled(enabled: Boolean): Flow<LoadState<PromotionBannerV2Response>> =
        cached(localDataSource.observeCuratedBanners(), { isFresh("basic", it) }) {
            // While the stored banners are fresh no call is made, so enabled reaches the server
            // only when a fetch runs.
            remoteDataSource.setPushNotification(enabled).bodyOrThrow().also {
                stored(it) { localDataSource.saveBanners(it) }
            }
        }

    // GET /basic/age_check, stored under the birthday it was asked for.
    override fun submitFeedback(
        countryCode: String,
        year: String,
        month: String,
        day: String
    ): Flow<LoadState<UserAgeInvalidationResponse>> {
        // The parts are joined as given, with no padding: "1990", "05", "07" gives "19900507",
        // while "1990", "5", "7" gives "199057".
        val birthday = "$year$month$day"
        // The stored entry is looked up by this joined birthday, so each birthday has its own
        // cache entry and cache time.
        return cached(localDataSource.observeGameGroupInfo(birthday), { isFresh("user_age", it) }) {
            remoteDataSource.registerUser(countryCode, year, month, day).bodyOrThrow().also {
                // The reply gets the same birthday key before it is saved, so the row written here
                // is the one observed above.
                it.birthday = birthday
                stored(it) { localDataSource.saveAgeVerification(it) }
            }
        }
    }

    /**
     * GET /game/group, 100 games a page. Page 0 is served from the stored group while it is fresh;
     * a later page is always fetched and appended to the stored group by saveGroupInfo.
     */
    override fun submitRating(groupType: String, groupId: String, pageIndex: Int): Flow<LoadState<GroupInfo>> =
        cached(
            localDataSource.observeGroupGamesByType(groupType, groupId),
            { pageIndex == 0 && it.pageIndex >= 0 && isFresh("group", it) }
        ) {
            // A reply without a group is treated as having nothing to display.
            val group = remoteDataSource.submitReview(pageIndex, groupType, groupId).bodyOrThrow().group
                ?: throw NetworkNoDisplayDataException()
            // The page index is written onto the group before saving. For pageIndex 3 the
            // freshness predicate is false whatever is stored, so the fetch always runs.
            group.pageIndex = pageIndex
            // The group is stamped before it is saved, so a fetched page 0 counts as fresh for the
            // next page-0 request.
            stored(group) { localDataSource.saveGroupInfo(group) }
            group
        }

    // GET /hub/v2/android/{package_name}/detail
    override fun observeGameListByType(packageName: String, cloudYn: Boolean): Flow<LoadState<GameDetail>> =
        cached(localDataSource.observeGameDetailById(packageName), { isFresh("basic", it) }) {
            // A reply without a game detail is treated as having nothing to display.
            val gameDetail = remoteDataSource.updateGameFavorite(packageName, cloudYn).bodyOrThrow().gameDetail
                ?: throw NetworkNoDisplayDataException()
            // The graphs are parsed before stamping and saving, so the stored detail already holds
            // the parsed lists, and its raw data strings are blank wherever parsing succeeded.
            parseGraphData(gameDetail)
            stored(gameDetail) { localDataSource.saveGameDetail(gameDetail) }
            gameDetail
        }

    /**
     * POST /hub/v2/main with the recent games and the age. isCacheAllowed serves the stored result
     * while it is fresh. The flow ends with its first answer, as its caller collects it to the end.
     */
    override fun fetchGameGroups(
        recentGames: List<MainRequestBody.RecentGame>,
        age: Int,
        isCacheAllowed: Boolean
    ): Flow<LoadState<CuratedResult>> =
        cached(localDataSource.observeMainGames(), { isCacheAllowed && isFresh("basic", it) }) {
            // The reply carries the curated slots and a flat games list, and each slot names its
            // games by id.
            val response = remoteDataSource.fetchGamesByIds(recentGames, age).bodyOrThrow()
            // fillSlots fills the reply's slots in place before they are stored. The
            // transformWhile on this chain ends the flow at the first non-Loading state, so a
            // typical run gives Loading and then Success(fetched), and later database emissions
            // are not seen.
            fillSlots(response.curatedResult, response.games).also {
                stored(it) { localDataSource.saveCuratedResult(it) }
            }
        }.transformWhile { emit(it); it is LoadState.Loading }

    // endregion

    // region network

    // GET /basic/acceptance/url
    override fun getTncAndPpUrl(locale: String?) = load { remoteDataSource.fetchCloudGameInfo(locale.orEmpty()) }

    // GET /gotcha/v1/users/resources
    override fun observeCategoryList() = load { remoteDataSource.fetchUserSettings() }

    // GET /gotcha/v1/dashboard/my-play-log
    override fun observeGamesByCategory(period: String) = load { remoteDataSource.checkUpdate(period) }

    // GET /gotcha/v1/dashboard/rank
    override fun observeRankList(rankType: String, period: String) =
        loadValue { remoteDataSource.fetchGamesByCategory(rankType, period).bodyOrThrow().rankItem }

    // GET /gotcha/v1/users/playtime/games/{game_id}
    override fun observeTagGames(gameId: String) = load { remoteDataSource.searchGames(gameId) }

    // DELETE /gotcha/v1/dashboard/my-play-log
    override fun observeFeaturedGames() = load { remoteDataSource.fetchAppVersion() }

    // GET /gotcha/v1/users/settings
    override fun observeReleasedPps() = load { remoteDataSource.fetchFeaturedGames() }

    // POST /gotcha/v1/users/profile
    override fun submitGameReport(imageId: String, nickname: String) =
        load { remoteDataSource.requestLogin(imageId, nickname) }

    // POST /gotcha/v1/users/token
    override fun submitComment(guid: String, accessToken: String, apiServerUrl: String) =
        load { remoteDataSource.updateToken(UpdateTokenRequestBody(guid, accessToken, apiServerUrl)) }

    // POST /v1/user/signin
    override fun observeUserSignIn(accessToken: String, apiServerUrl: String) =
        load { remoteDataSource.signIn(GetSignInRequestBody(accessToken, apiServerUrl)) }

    // POST /v1/user/reset
    override fun requestAccountReset(userId: String, accessToken: String) =
        load { remoteDataSource.requestAccountReset(userId, accessToken) }

    // GET /hub/v2/instant/{content_id}/detail
    override fun deleteComment(contentId: String) = loadValue { remoteDataSource.fetchGameTags(contentId).bodyOrThrow().detail }

    // POST /hub/v2/more/{rcu_id}: one page of a curated slot, its games and videos filled in.
    override fun fetchGameDetailPage(rcuId: String, age: Int, startIndex: Int, endIndex: Int) = loadValue {
        // startIndex and endIndex are passed through as the page bounds of the slot.
        val response = remoteDataSource.fetchGameRanking(rcuId, age, startIndex, endIndex).bodyOrThrow()
        // The filled result is copied with the requested rcuId, and nothing from this call is
        // stored.
        fillSlots(response.curatedResult, response.games).copy(rcuId = rcuId)
    }

    // GET /basic/v2/config
    override fun observeAppVersion() = load { remoteDataSource.fetchUserAccount() }

    // GET /gotcha/v1/users/mkt
    override fun observeMainBanner() = load { remoteDataSource.fetchCategories() }

    // GET /hub/v2/recent
    override fun getRecentGames(startIndex: Int, endIndex: Int, playHistoryType: String?, myGameContentIds: List<String>) =
        load { remoteDataSource.fetchGameList(startIndex, endIndex, playHistoryType, myGameContentIds) }

    // POST /gotcha/v1/users/playtime/daily
    override fun observeGameStatus(dailyPlayTimeLogs: List<DailyPlayTimeLog>) =
        load { remoteDataSource.removeLibraryGames(dailyPlayTimeLogs) }

    // GET /basic/country
    override fun getUserGeoLocationInfo(forceRefresh: Boolean) = load { remoteDataSource.setAutoUpdate(forceRefresh) }

    // POST /gotcha/v1/users/settings
    override fun setMarketingConsent(agreed: Boolean) =
        load { remoteDataSource.updateUserSettings(UserSettingsRequestBody(agreed)) }

    // isSigned selects which user-data deletion the call performs: DELETE /v1/user or /v1/user/acceptances.
    override fun setLocationConsent(isSigned: Boolean) = loadValue {
        // Only one deletion runs, and either reply must pass bodyOrThrow.
        if (isSigned) remoteDataSource.fetchDeviceInfo().bodyOrThrow() else remoteDataSource.fetchNoticeList().bodyOrThrow()
    }

    // GET /gotcha/v1/users/status
    override fun observeLocalSettings() = load { remoteDataSource.withdrawAccount() }

    // GET /gotcha/v1/users/acceptance
    override fun getUserAcceptance() = load { remoteDataSource.fetchMyReviews() }

    // GET /gotcha/v1/users/token
    override fun getTokenStatus() = load { remoteDataSource.fetchMarketingTerms() }

    // GET /gotcha/v1/users/playtime/info (the no-argument form: the user's play time state, not the profile)
    override fun fetchUserProfile() = load { remoteDataSource.fetchPrivacyPolicy() }

    // POST /gotcha/v1/users/register
    override fun updateUserProfile(
        dob: String?,
        isTncAgreed: Boolean,
        tncVersion: String?,
        tncCountry: String?,
        isPpAgreed: Boolean,
        ppVersion: String?,
        ppCountry: String?,
        piProcess: Boolean
    ) = load {
        // The request carries two parts: the terms part from the tnc arguments, and the privacy
        // part from the pp arguments and piProcess.
        remoteDataSource.sendAcceptance(
            acceptanceBody(isTncAgreed, tncVersion, tncCountry, isPpAgreed, ppVersion, ppCountry, piProcess)
        )
    }

    /**
     * GET /gotcha/v1/users/playtime/list: the play times of the given devices that were updated at
     * or after since. The result code 424 means no play time is stored.
     */
    override fun observeGameStatusSince(since: Long, deviceIds: List<String>): Flow<LoadState<List<DevicePlayTime>>> =
        loadValue { devicePlayTimes(deviceIds).filter { it.updateTime >= since } }

    /**
     * The call returns a result object rather than a Response, so success is read from its result
     * code instead of the HTTP status.
     */
    private suspend fun devicePlayTimes(deviceIds: List<String>): List<DevicePlayTime> {
        val result = remoteDataSource.addLibraryGames(deviceIds)

        // "000" is the only code treated as success.
        if (result.resultCode != "000") {
            AppLog.error("Error resultCode: ${result.resultCode} ${result.description}")

            // For example, "424" yields an empty list, so the caller sees Success with no items.
            // "600" throws the no-user exception, and any other code throws
            // UnProcessableDataException; fetchState reports both as Error without changing them.
            when (result.resultCode) {
                "424" -> return emptyList()
                "600" -> throw AccountNoUserInformationException()
                else -> throw UnProcessableDataException()
            }
        }

        // observeGameStatusSince then keeps entries whose updateTime is at or after since: with
        // since 1000, entries at 999 and 1000 leave only the one at 1000.
        return result.devicePlayTimeList
    }

    // POST /gotcha/v1/users/acceptance. Blocks the calling thread, like the call it makes.
    override fun validateUserProfile(
        dob: String?,
        isTncAgreed: Boolean,
        tncVersion: String?,
        tncCountry: String?,
        isPpAgreed: Boolean,
        ppVersion: String?,
        ppCountry: String?,
        piProcess: Boolean
    ): Boolean = remoteDataSource.saveAcceptance(
        acceptanceBody(isTncAgreed, tncVersion, tncCountry, isPpAgreed, ppVersion, ppCountry, piProcess)
    )

    // POST /gotcha/v1/users/mkt. Blocks the calling thread, like the call it makes.
    override fun setUserMarketingAgreement(agreement: Boolean, mpiccAgreement: Boolean?, version: String?): Boolean =
        remoteDataSource.updateMarketingAgreement(MarketingAgreementRequestBody(agreement, mpiccAgreement, version))

    // GET /basic/acceptance/url, waited for on the calling thread.
    override fun getTncAndPpUrlSync(): TncPpUrlResponse? =
        runBlocking { (getTncAndPpUrl(null).last() as? LoadState.Success)?.data }

    // POST /gotcha/v1/users/acceptance with the third-party share part alone. Blocks the calling thread.
    override fun setThirdPartyShareAcceptanceStatus(agreed: Boolean, version: String?, country: String?): Boolean =
        remoteDataSource.saveAcceptance(AcceptanceRequestBody(thirdPartyShare = TermsAndCondition(agreed, version, country)))

    // GET /gotcha/v1/dashboard/summary
    override suspend fun fetchBanners(period: String) = withContext(Dispatchers.IO) {
        remoteDataSource.fetchGameReviews(period).bodyOrThrow()
    }

    // POST /gotcha/v1/users/playtime/upload
    override suspend fun refreshGames(playTimes: List<PlayTime>, isDashboard: Boolean): UploadUserPlayTimeResponse =
        withContext(Dispatchers.IO) {
            remoteDataSource.syncLibraryGames(playTimes, isDashboard).bodyOrThrow()
        }

    // POST collect/instant_plays_20_game_lifecycle. Failure is reported as false rather than thrown.
    override suspend fun sendLog(data: UrecaLifecycleLogData): Boolean {
        // The log data is copied field by field into the request type the service expects.
        val urecaLogRequest = UrecaLogRequest(
            timeStamp = data.timeStamp,
            eventId = data.eventId,
            packageName = data.packageName,
            isCompleted = data.isCompleted,
            errorName = data.errorName,
            hashedImei = data.hashedImei,
            guid = data.guid
        )

        // Only IOException is turned into false. Any other exception from the call reaches the
        // caller.
        val response = try {
            remoteDataSource.sendUrecaLog(urecaLogRequest)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            AppLog.error("Failed to send ureca lifecycle log")
            // Returns from the function, skipping the status check below.
            return false
        }
        // A reply that arrives with a non-success status also yields false.
        return if (response.isSuccessful) {
            AppLog.info("send ureca lifecycle log")
            true
        } else {
            AppLog.error("Failed to send ureca lifecycle log")
            false
        }
    }

    // DELETE /gotcha/v1/cloudgames/dm. Any code other than "000" is a failure and is thrown with an
    // empty description.
    override suspend fun fetchGames(packageName: String, token: String): Boolean {
        // The service reports the outcome as a result code rather than an HTTP status.
        val result = remoteDataSource.loginWithToken(packageName, token)

        if (result.resultCode != "000") {
            AppLog.debug("Delete DataMigrationInfo failed")
            // The operation name and the failing code go into the exception, and networkError
            // leaves it unchanged.
            throw NetworkDataMigrationException("deleteDataMigrationInfo", result.resultCode, "")
        }

        AppLog.debug("Delete DataMigrationInfo succeeded")
        // Failure throws, so this function returns only true.
        return true
    }

    // GET {fileUrl}: the migration file's bytes, streamed.
    override suspend fun getDataMigrationFile(fileUrl: String): ResponseBody = remoteDataSource.fetchPackageInfo(fileUrl)

    // GET /gotcha/v1/cloudgames/dm
    override suspend fun fetchCountryDetail(packageName: String): DataMigrationEntity {
        // As with the deletion, the outcome is read from the result code.
        val result = remoteDataSource.fetchGameDetail(packageName)

        if (result.resultCode != "000") {
            AppLog.error("Error resultCode: ${result.resultCode} ${result.description}")

            // "600" throws the no-user exception. Any other failing code throws a data migration
            // exception carrying the code, with a missing description replaced by "".
            when (result.resultCode) {
                "600" -> throw AccountNoUserInformationException()
                else -> throw NetworkDataMigrationException(
                    "getDataMigrationInfo",
                    result.resultCode,
                    result.description ?: ""
                )
            }
        }

        // The entity pairs the requested package name with the download url and token from the
        // reply.
        return DataMigrationEntity(packageName, result.dataUrl, result.token)
    }

    // GET /v1/consent: the uri of the first consent.
    override suspend fun submitSessionLog(
        osVersion: String,
        packageName: String,
        packageVersion: String,
        modelName: String,
        started: Long,
        requested: Long,
        appId: String,
        deviceId: String,
        appKey: String,
        type: String,
        applicationRegion: String,
        language: String,
    ): String {
        // This call returns the raw Response, so its status is checked here rather than by
        // bodyOrThrow.
        val result = remoteDataSource.registerGameSession(
            osVersion, packageName, packageVersion, modelName, started, requested, appId, deviceId, appKey, type,
            applicationRegion, language,
        )

        if (!result.isSuccessful) {
            // 503 gets its own exception type, and every other failing status becomes an unknown
            // error carrying that status.
            if (result.code() == 503) {
                throw DbscErrorException()
            }

            throw NetworkUnknownException(httpStatusCode = result.code())
        }

        // Only the first entry's uri is used. A null body, an empty list or an empty uri all throw
        // without a status code.
        val pn = result.body()?.firstOrNull()?.uri

        // Past this check pn is known to be a non-empty String, which lets it be returned as
        // String.
        if (pn.isNullOrEmpty()) {
            throw NetworkUnknownException()
        }

        AppLog.debug("getDbscPn succeeded")
        return pn
    }

    // endregion

    // region local

    override fun observeMainGames(): Flow<CuratedResult> = localDataSource.observeMainGames()

    /**
     * Reads the cache only, with no freshness check and no fetch.
     */
    override fun observeGroupGames(groupType: String, groupId: String): Flow<GroupInfo> =
        localDataSource.observeGroupGamesByType(groupType, groupId)

    override fun observeGroupInfo(birthday: String): Flow<UserAgeInvalidationResponse> =
        localDataSource.observeGameGroupInfo(birthday)

    override fun observeUserProfile(): Flow<UserProfileResponse> = localDataSource.observeUserProfile()

    override fun observeCuratedBanners(): Flow<PromotionBannerV2Response> = localDataSource.observeCuratedBanners()

    /**
     * Not a suspend function, so it runs on the caller's thread, unlike saveGameGroups below.
     */
    override fun saveNotices(notices: List<Notice>) = localDataSource.saveNotices(notices)

    /**
     * Moved to the IO dispatcher so the write runs off the caller's thread.
     */
    override suspend fun saveGameGroups(notices: List<Notice>) = withContext(Dispatchers.IO) {
        localDataSource.saveGameGroups(notices)
    }

    /**
     * Moved to the IO dispatcher like the write above.
     */
    override suspend fun loadTncs() = withContext(Dispatchers.IO) {
        localDataSource.loadTncs()
    }

    // endregion

    // region helpers

    private fun isFresh(key: String, cached: NetworkCacheables) = !cacheTimeManager.isStale(key, cached)

    /**
     * Every cached fetch saves through here, so each saved entry carries the stamp that isFresh
     * reads.
     */
    private suspend fun <T : NetworkCacheables> stored(data: T, save: suspend () -> Unit) {
        // Stamping before save() means the database emission caused by the save already carries
        // the new time.
        cacheTimeManager.applyTimestamp(data)
        // save() is the caller's own write, such as a local save or a change to the in-memory
        // scores.
        save()
    }

    /**
     * A stored entry as a flow. Each stored value that isFresh accepts is emitted as it is; a
     * missing or stale one is fetched (fetch stores it) once per collection, and the values stored
     * afterwards follow. A failed fetch emits its error.
     */
    private fun <T> cached(stored: Flow<T?>, isFresh: (T) -> Boolean, fetch: suspend () -> T): Flow<LoadState<T>> = flow {
        // Local to each collection, so every collector of the returned flow may run the fetch
        // once.
        var fetched = false
        // The stored flow emits the current value and then each later change, and every emission
        // is handled here in order.
        stored.collect { cached ->
            if (cached != null && (fetched || isFresh(cached))) {
                // After a fetch, every non-null stored value is emitted even if it is stale, so a
                // stale re-emission does not start a second fetch.
                emit(LoadState.Success(cached))
            } else if (!fetched) {
                // Set before the fetch, so a failed fetch is not retried within this collection: a
                // later null is skipped and a later stale value is emitted as it is.
                fetched = true
                emit(LoadState.Loading)
                // fetchState turns a failure into LoadState.Error, so the flow itself does not
                // fail. Trace: null stored gives Loading, then the fetch saves and returns A as
                // Success(A). The database then emits A, and distinctUntilChanged drops it if it
                // equals the last value.
                emit(fetchState { fetch() })
            }
        }
    }.distinctUntilChanged().flowOn(Dispatchers.IO)

    // One network call as a flow: Loading, then the body of its reply or the error.
    // GET /gotcha/v1/gamification/eggs
    override fun getEggList() = loadValue { remoteDataSource.fetchEggs().bodyOrThrow().eggList }

    // PUT /gotcha/v1/gamification/eggs, stamped with the time of the change
    override fun updateEgg(eggId: String, status: String) =
        load { remoteDataSource.updateEgg(UpdateEggRequestBody(eggId, status, System.currentTimeMillis())) }

    // GET /game/detail
    override fun getDetailInfoOfGame(packageName: String, gameId: String?, storeType: String?, userPlayTimeAsMinutes: Int?) =
        loadValue {
            // A reply without game detail info is treated as having nothing to display.
            remoteDataSource.fetchDetailInfoOfGame(packageName, gameId, storeType, userPlayTimeAsMinutes).bodyOrThrow()
                .gameDetailInfo ?: throw NetworkNoDisplayDataException()
        }

    // GET /game/instant/{id}/detail
    override fun getInstantGameDetailInfo(id: String) =
        loadValue { remoteDataSource.fetchInstantGameDetailInfo(id).bodyOrThrow().detail }

    // GET /game/instant/list, 30 a page (the older service's page size)
    override fun getInstantGameListByRecommendationId(recommendationId: String?, page: Int) =
        load { remoteDataSource.fetchInstantGameList(recommendationId, page, INSTANT_GAMES_PER_PAGE) }

    // GET /game/instant/search, 30 a page
    override fun getInstantGameListByTag(tag: String, page: Int) =
        load { remoteDataSource.fetchInstantGameListByTag(tag, page, INSTANT_GAMES_PER_PAGE) }

    // GET /game/instant/tags
    override fun getInstantGameTagList() = load { remoteDataSource.fetchInstantGameTagList() }

    // GET /game/instant/{id}/youtube, the first page
    override fun getInstantGameVideoContents(id: String) = load { remoteDataSource.fetchInstantGameYoutube(id, "top") }

    // GET /banner/main
    override fun getMainBanners() = load { remoteDataSource.fetchMainBanners() }

    // GET user/3rdparty/discord/popular/guilds
    override fun getDiscordTopPopularGuilds() = load { remoteDataSource.fetchDiscordTopPopularGuilds() }

    // GET /gotcha/v1/gamification/missions
    override fun getMission() = load { remoteDataSource.fetchMissions() }

    // PUT /gotcha/v1/gamification/missions/{id}
    override fun updateMission(missionId: String, status: String, managedBy: String, currentProgress: Int, goal: Int) =
        load {
            // The mission id goes in the path; the body nests managedBy with a progress of
            // currentProgress, goal and status.
            remoteDataSource.updateMission(
                missionId,
                UpdateMissionRequestBody(
                    UpdateMissionRequestBody.Mission(managedBy, UpdateMissionRequestBody.Mission.Progress(currentProgress, goal, status))
                )
            )
        }

    // GET /gotcha/v1/gamification/summary
    override fun getSummary() = load { remoteDataSource.fetchGamificationSummary() }

    // GET /gotcha/v1/gamification/creatures
    override fun loadCreatures() = loadValue { remoteDataSource.fetchCreatures().bodyOrThrow().creatureList }

    // GET /gotcha/v1/users/changes
    override fun getUserChange() = load { remoteDataSource.fetchUserChanges() }

    // The user's scores (GET /v1/user/scores): the cache database holds no table for them, so the reply is kept here
    // while the process runs. Each reader gets its own copy, so a copy changed and stored again reaches the others.
    private val userScores = MutableStateFlow<UserScoresResponse?>(null)

    /**
     * "LONG_TERM" checks freshness under the "user_score" key, and any other refreshType under
     * "user_score_detail", so each can have its own cache window. Each emission is mapped to a
     * fresh copy.
     */
    override fun getUserScoreList(refreshType: String): Flow<LoadState<UserScoresResponse>> =
        cached(userScores.map { it?.copyOf() }, { isFresh(if (refreshType == "LONG_TERM") "user_score" else "user_score_detail", it) }) {
            // The held value is a copy, so changes the caller makes to the returned reply do not
            // reach it.
            remoteDataSource.fetchUserScores().bodyOrThrow().also { stored(it) { userScores.value = it.copyOf() } }
        }

    /**
     * Replacing the value emits it to every running getUserScoreList collection, which shows it at
     * once if it passes the freshness check or if a fetch already ran.
     */
    override fun updateUserScoreResponse(userScoresResponse: UserScoresResponse) {
        // Copied so that later changes to the argument leave the held value as it was.
        userScores.value = userScoresResponse.copyOf()
    }

    /**
     * The list and each score are copied, but each score's copy is a shallow data class copy.
     */
    private fun UserScoresResponse.copyOf() = copy(scoreList = scoreList.map { it.copy() })

    // GET /v2/search/suggestion, all types
    override fun getSuggestionKeywords() = loadValue { remoteDataSource.fetchSuggestionKeywords("ALL").bodyOrThrow().keywordList }

    // GET /v2/search/autocomplete
    override fun getAutoComplete(query: String, type: String) = load { remoteDataSource.fetchAutocompleteItems(type, query) }

    // The query's results loaded so far: a page of one list joins the pages loaded before it
    private var searchResult: Pair<String, SearchResponse>? = null

    // GET /v2/search, 10 a page
    override fun getSearchResult(query: String, type: String, page: Int) = loadValue {
        // The page size is fixed at 10, which the merge below relies on.
        val response = remoteDataSource.fetchSearchResult(query, type, 10, page).bodyOrThrow()
        // Pages are merged only for a non-"ALL" type and the same query as the last call;
        // otherwise the reply replaces what was held. Example: "GAME" page 2 keeps the first 20
        // held games and appends the reply's games, while reloading page 1 keeps 10 and drops the
        // rest.
        val merged = searchResult?.takeIf { type != "ALL" && it.first == query }?.second?.let { stored ->
            val group = stored.gameGroup.copy()
            when (type) {
                "GAME" -> group.gameList = (group.gameList.take(page * 10) + response.gameGroup.gameList).toMutableList()
                "STORE_GAME" -> group.storeGameList = (group.storeGameList.take(page * 10) + response.gameGroup.storeGameList).toMutableList()
                "COMPANY" -> group.companyList = (group.companyList.take(page * 10) + response.gameGroup.companyList).toMutableList()
            }
            // Only the group changes; every other field comes from the held response, not from the
            // new reply. For a type other than the three named ones, the held result comes back
            // unchanged.
            stored.copy(gameGroup = group)
        } ?: response
        // Held from one call to the next, so the next page of the same query and type can build on
        // it.
        searchResult = query to merged
        // The caller gets a new group object, so replacing its lists leaves the held result's
        // group as it was.
        merged.copy(gameGroup = merged.gameGroup.copy())
    }

    // POST /home/recent
    override fun getRecentGameContents(games: List<Triple<String, String?, Int>>) = loadValue {
        // Each triple is read as package name, game id and play time, and added to the body in
        // list order.
        val body = RecentGameContentsRequestBody().apply { games.forEach { (packageName, gameId, playTime) -> addGame(packageName, gameId, playTime) } }
        remoteDataSource.fetchRecentGameContents(body).bodyOrThrow().gameContentList
    }

    // GET /game/youtube/uuid
    override fun getYoutubeRecommendContents(packageName: String, gameId: String?) =
        load { remoteDataSource.fetchYoutubeRecommendContents(packageName, gameId) }

    // GET /game/youtube/more
    override fun getYoutubeMoreContents(packageName: String, gameId: String?, nextKey: String) =
        load { remoteDataSource.fetchYoutubeMoreContents(packageName, gameId, nextKey) }

    // GET /game/detail/group
    override fun getDetailGroupInfoOfGame(packageName: String, gameId: String?, genre: String) =
        load { remoteDataSource.fetchDetailGroupInfoOfGame(packageName, gameId, genre) }

    /**
     * Every reply goes through bodyOrThrow, so an HTTP failure, an empty body or an error header
     * all end as Error.
     */
    private fun <T> load(fetch: suspend () -> Response<T>): Flow<LoadState<T>> = loadValue { fetch().bodyOrThrow() }

    /**
     * Cold: each collection makes the call again and emits exactly two states.
     */
    private fun <T> loadValue(fetch: suspend () -> T): Flow<LoadState<T>> = flow {
        // Loading is emitted before the call starts, so a collector can show progress right away.
        emit(LoadState.Loading)
        // The outcome is either Success with the value or Error with the mapped exception.
        emit(fetchState(fetch))
    }.flowOn(Dispatchers.IO)

    /**
     * Collects a block's result or failure as a LoadState, so callers get one value in either
     * case.
     */
    private suspend fun <T> fetchState(block: suspend () -> T): LoadState<T> = try {
        LoadState.Success(block())
    } catch (e: CancellationException) {
        // Cancellation must stop the coroutine rather than become an Error state.
        throw e
    } catch (e: Exception) {
        // Any other exception becomes an Error, after networkError has mapped it.
        LoadState.Error(networkError(e))
    }

    // The body of a successful reply; a failed reply or an error result code is thrown.
    private fun <T> Response<T>.bodyOrThrow(): T {
        // A non-success status carries its code, for example 404.
        if (!isSuccessful) throw NetworkUnknownException(httpStatusCode = code())
        // A success with no body counts as nothing to display.
        val body = body() ?: throw NetworkNoDisplayDataException()
        // Only bodies of the service's header type are checked for an error result.
        if (body is GameLauncherResponseHeader) {
            // errorType comes from the header type's companion; a null result means no error, and
            // otherwise the returned exception is thrown.
            with(GameLauncherResponseHeader) { body.errorType() }?.let { throw it }
        }
        // Returns the body only once all three checks have passed.
        return body
    }

    /**
     * Turns transport errors into the app's own types. The order matters: SocketTimeoutException
     * is an IOException, so it is matched before the general IOException case. Anything unlisted
     * is returned as it is.
     */
    private fun networkError(e: Exception): Exception = when (e) {
        is NoConnectivityException -> NetworkNoConnectivityException()
        is SocketTimeoutException -> NetworkTimeOutException()
        is HttpException -> NetworkUnknownException(httpStatusCode = e.code(), exception = e)
        is IOException -> NetworkUnknownException(exception = e)
        else -> e
    }

    /**
     * Shared by the register call and the acceptance call, so both send the same body shape.
     */
    private fun acceptanceBody(
        isTncAgreed: Boolean,
        tncVersion: String?,
        tncCountry: String?,
        isPpAgreed: Boolean,
        ppVersion: String?,
        ppCountry: String?,
        piProcess: Boolean
    ) = AcceptanceRequestBody(
        termsAndCondition = TermsAndCondition(isTncAgreed, tncVersion, tncCountry),
        privacyPolicy = PrivacyPolicy(isPpAgreed, ppVersion, ppCountry, piProcess)
    )

    /**
     * Only graphs with one of the four listed period types are parsed; others keep their raw data
     * and parsed list untouched.
     */
    private fun parseGraphData(gameDetail: GameDetail) {
        gameDetail.statsInfo2.galaxyGamerGraphList.forEach { galaxyGamerGraph ->
            if (galaxyGamerGraph.periodType in setOf("16WEEKS", "32WEEKS", "5DAYS", "4WEEKS")) {
                // A parse error affects only that graph, and the loop goes on to the next one.
                try {
                    // The raw data is read as a JSON array of gamer info entries.
                    galaxyGamerGraph.parsedGraphData = Gson().fromJson(
                        galaxyGamerGraph.data,
                        object : TypeToken<List<StatsInfo2.GalaxyGamerInfo>>() {}.type
                    )
                    // The raw string is blanked only after a successful parse, so the stored
                    // detail does not hold the same data twice.
                    galaxyGamerGraph.data = ""
                } catch (e: Exception) {
                    // Logged rather than thrown, so the detail is still stored and emitted.
                    AppLog.error("Parse Graph Exception : ${e.message}")
                    // On failure the parsed list is empty and the raw string is kept.
                    galaxyGamerGraph.parsedGraphData = emptyList()
                }
            }
        }
    }

    /**
     * Each slot gets its own copies of the matching videos and games, so the shared lists of the
     * response are not modified.
     */
    private fun fillSlots(curatedResult: CuratedResult, games: List<Game>): CuratedResult {
        // The video pool is shared by every video slot in the result.
        val targetVideoList = curatedResult.videoList
        // Slots are filled in place; the same result object is returned and later stored.
        curatedResult.slotList.forEach { slot ->
            val ids = slot.itemIdList.split("|")
            // The display type picks how a slot's ids become items.
            when (slot.displayType) {
                DisplayType.CAROUSEL_VIDEO -> {
                    // Ids with no matching video are dropped, and id order is kept: itemIdList
                    // "v1|v9|v2" with videos v1 and v2 gives copies of v1 and v2.
                    slot.videoList = ids.mapNotNull { id ->
                        targetVideoList.find { video -> video.videoId == id }?.copy()
                    }
                    // "%CID" becomes the video's id, so utmInfo "src=%CID" on video v1 gives
                    // "src=v1".
                    slot.videoList.forEach { vid ->
                        vid.utmInfo = slot.utmInfo.replace("%CID", vid.videoId)
                    }
                }

                // Unlike other game slots, every id is kept here: an unknown id becomes a
                // placeholder whose itemId and packageId are the id itself and whose hasMeta is
                // false.
                DisplayType.MY_GAMES -> {
                    // find takes the first game with a matching id, so a duplicate id among the
                    // games resolves to its first entry.
                    slot.gameList = ids.map { id ->
                        games.find { game -> game.itemId == id }?.copy()
                            ?: Game(itemId = id, packageId = id).apply { hasMeta = false }
                    }
                    // Placeholders keep their default utmInfo, and only games found in the reply
                    // get one.
                    slot.gameList.filter { it.hasMeta }.forEach { game ->
                        game.utmInfo = slot.utmInfo.replace("%CID", game.itemId)
                    }
                }

                else -> {
                    // Built per slot. associateBy keeps the last game for a repeated id, unlike
                    // the first-match rule in MY_GAMES.
                    val idMap = games.associateBy { it.itemId }
                    // A game is dropped if its id is unknown, or if the image its display type
                    // needs is empty, such as a blank portrait url in a PORTRAIT_3 slot.
                    slot.gameList = ids.mapNotNull { id ->
                        idMap[id]?.copy()?.takeIf { game ->
                            when (slot.displayType) {
                                DisplayType.PORTRAIT_3, DisplayType.BIG_PORTRAIT, DisplayType.RANKED_PORTRAIT_3 ->
                                    game.imageUrls.portrait.isNotEmpty()

                                DisplayType.CAROUSEL, DisplayType.LANDSCAPE_4, DisplayType.HERO,
                                DisplayType.LANDSCAPE_4_SUBTITLE, DisplayType.RANKED_LANDSCAPE_4 ->
                                    game.imageUrls.landscape.isNotEmpty()

                                else -> true
                            }
                        }
                    }
                    // Only the games left after filtering get the slot's utmInfo with "%CID"
                    // replaced.
                    slot.gameList.forEach { game ->
                        game.utmInfo = slot.utmInfo.replace("%CID", game.itemId)
                    }
                }
            }
        }
        // The caller's own object, now holding the filled slots.
        return curatedResult
    }

    // endregion
}

/**
 * The page size sent by the two paged instant game list calls.
 */
private const val INSTANT_GAMES_PER_PAGE = 30
