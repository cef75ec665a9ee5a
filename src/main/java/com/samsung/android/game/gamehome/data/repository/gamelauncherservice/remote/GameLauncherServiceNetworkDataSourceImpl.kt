/*
 * Implements GameLauncherRemoteApi by forwarding calls to GameLauncherApi, ConsentApi and
 * UrecaLogService, and gets the remaining GameLauncherLegacyRemoteSource members through Kotlin
 * class delegation to legacyServiceRemoteDataSource. Most overrides are single-expression forwards
 * whose return types are inferred from the API method they call, so changing an API signature
 * changes the override's type as well. A few paths first switch to Dispatchers.IO with
 * withContext, and updateMarketingAgreement and saveAcceptance are plain blocking functions that
 * turn the outcome into a Boolean. The class holds only the four constructor-supplied services and
 * keeps no mutable state, so calls need no particular order.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote

import com.samsung.android.game.cloudgame.network.model.UrecaLogRequest
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGameContentsRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionRequestBody
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.GameLauncherLegacyRemoteSource
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.cms.service.ConsentApi
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.request.MainRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.more.request.MoreRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.settings.UserSettingsRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.MarketingAgreementRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UpdateTokenRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoriesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoryGamesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DailyPlayTimeLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DailyPlayTimeRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTime
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeLogRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTimeRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import com.samsung.android.game.gamehome.network.ureca.service.UrecaLogService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remote data source backed by the GameLauncher, CMS and URECA API services.
 *
 * Calls are forwarded to [GameLauncherApi], [ConsentApi] and [UrecaLogService];
 * [GameLauncherLegacyRemoteSource] calls go to the legacy remote data source.
 */
class GameLauncherServiceNetworkDataSourceImpl(
    private val gameLauncherApiService: GameLauncherApi,
    private val cmsApiService: ConsentApi,
    private val urecaApiService: UrecaLogService,
    private val legacyServiceRemoteDataSource: GameLauncherLegacyRemoteSource,
) : GameLauncherRemoteApi, GameLauncherLegacyRemoteSource by legacyServiceRemoteDataSource {

    /**
     * The return type is inferred from getDashboardPlayLog, so it must stay compatible with what
     * GameLauncherRemoteApi declares for checkUpdate.
     */
    override suspend fun checkUpdate(packageName: String) = gameLauncherApiService.getDashboardPlayLog(packageName)

    override suspend fun logout() = gameLauncherApiService.getNotice()

    override suspend fun fetchGameTags(id: String) = gameLauncherApiService.getInstantGameDetail(id)

    /**
     * The third UserProfileRequestBody argument is fixed to false, so callers cannot set it
     * through this method.
     */
    override suspend fun requestLogin(id: String, token: String) = gameLauncherApiService.updateUserProfile(UserProfileRequestBody(id, token, false))

    override suspend fun withdrawAccount() = gameLauncherApiService.getUserStatus()

    /**
     * All four arguments reach getRecentGames unchanged and in the same order, and a null type is
     * passed on as null.
     */
    override suspend fun fetchGameList(page: Int, pageSize: Int, type: String?, excludedGameIds: List<String>) =
        gameLauncherApiService.getRecentGames(page, pageSize, type, excludedGameIds)

    /**
     * This overload and the one below differ in parameter count, so they do not clash once the JVM
     * erases List's element type. This one wraps the list and pageType into one MainRequestBody.
     */
    override suspend fun fetchGamesByIds(packageIds: List<MainRequestBody.RecentGame>, pageType: Int) =
        gameLauncherApiService.getMainContent(MainRequestBody(packageIds, pageType))

    override suspend fun fetchRecentPlays() = gameLauncherApiService.getReleasedTncs()
    /**
     * Routed to the legacy source rather than to gameLauncherApiService, with the return type
     * stated explicitly as CategoriesResponse.
     */
    override suspend fun fetchTncAndPp(): CategoriesResponse = legacyServiceRemoteDataSource.fetchTncAndPp()
    override suspend fun fetchPrivacyPolicy() = gameLauncherApiService.getUserPlayTimeInfo()

    override suspend fun fetchGamesByCategory(page: String, pageSize: String) =
        gameLauncherApiService.getDashboardRank(page, pageSize)

    /**
     * Declared as Any?, so callers must cast the result before they can use it.
     */
    override suspend fun fetchBanners(): Any? = legacyServiceRemoteDataSource.fetchBanners()
    override suspend fun fetchCuratedPage(
        locale: String,
        country: String,
        pageNo: Int,
        pageSize: Int,
    ): CategoryGamesResponse = legacyServiceRemoteDataSource.fetchCuratedPage(locale, country, pageNo, pageSize)

    /**
     * The argument order differs from the parameter order: locale, then contentType wrapped in a
     * MoreRequestBody, then pageNo and pageSize.
     */
    override suspend fun fetchGameRanking(locale: String, contentType: Int, pageNo: Int, pageSize: Int) =
        gameLauncherApiService.getMoreContents(locale, MoreRequestBody(contentType), pageNo, pageSize)

    override suspend fun fetchGamesByIds(packageIds: List<String>) =
        legacyServiceRemoteDataSource.fetchGamesByIds(packageIds)


    override suspend fun searchGames(query: String) = gameLauncherApiService.getEachGamePlayTime(query)

    /**
     * Public entry point that fetchCloudGameInfo below also uses, so both reach getAcceptanceUrl
     * with the same package name.
     */
    suspend fun fetchGameInfo(packageName: String) = gameLauncherApiService.getAcceptanceUrl(packageName)

    override suspend fun fetchCloudGameInfo(packageName: String) = fetchGameInfo(packageName)

    /**
     * The times and the whole list of play-time records go in one request body, so an empty list
     * is still sent.
     */
    override suspend fun updatePlayTime(body: PlayTimeLogRequestBody) =
        gameLauncherApiService.logPlayTime(body)

    /**
     * The DailyPlayTimeLog entries are wrapped as a whole into one DailyPlayTimeRequestBody for
     * postDailyPlayTime.
     */
    override suspend fun removeLibraryGames(packageIds: List<DailyPlayTimeLog>) =
        gameLauncherApiService.postDailyPlayTime(DailyPlayTimeRequestBody(packageIds))

    /**
     * withContext moves the call onto the IO dispatcher, and the caller's coroutine suspends until
     * it returns. If the caller is cancelled, this call is cancelled too.
     */
    suspend fun getDevicePlayTimeList(packageIds: List<String>) = withContext(Dispatchers.IO) {
        gameLauncherApiService.getUserPlayTimeList(packageIds)
    }

    /**
     * Reaches getUserPlayTimeList through the IO-switched path above.
     */
    override suspend fun addLibraryGames(list: List<String>) = getDevicePlayTimeList(list)

    /**
     * The status flag goes into the same PlayTimeRequestBody as the list, not as a separate
     * argument.
     */
    override suspend fun syncLibraryGames(packageIds: List<PlayTime>, status: Boolean) =
        gameLauncherApiService.uploadPlayTime(PlayTimeRequestBody(packageIds, status))

    override suspend fun fetchTncsByLocale(locale: String) = legacyServiceRemoteDataSource.fetchTncsByLocale(locale)

    override suspend fun fetchTermsOfService() = gameLauncherApiService.getUserProfile()

    /**
     * All four parameters are Strings passed positionally, so swapping two of them would still
     * compile.
     */
    override suspend fun registerUser(uid: String, salt: String, udi: String, token: String) =
        gameLauncherApiService.checkUserAge(uid, salt, udi, token)

    override suspend fun fetchMarketingTerms() = gameLauncherApiService.getToken()

    suspend fun fetchAppSettings() = gameLauncherApiService.getMarketingAgreement()

    override suspend fun fetchCategories() = fetchAppSettings()

    /**
     * Not a suspend function. Retrofit's execute() runs the request synchronously on the calling
     * thread, so callers must invoke this off the Android main thread.
     */
    override fun updateMarketingAgreement(body: MarketingAgreementRequestBody): Boolean {
        return try {
            gameLauncherApiService.setMarketingAgreement(body).execute().let {
                // Any 2xx response gives true. The body's resultCode is only logged, never
                // checked, and a null body logs null.
                if (it.isSuccessful) {
                    AppLogger2.i("Result Code : ${it.body()?.resultCode}")
                    true
                } else {
                    // For a non-2xx response, message() is the HTTP status message, and the method
                    // returns false.
                    AppLogger2.i("Network Error Msg : ${it.message()}")
                    false
                }
            }
        } catch (e: Exception) {
            // Network failures or conversion errors thrown by execute() are logged and turned into
            // false, so nothing propagates to the caller.
            AppLogger2.e("Exception Msg : ${e.message}")
            false
        }
    }

    /**
     * Same pattern as updateMarketingAgreement but calls setAcceptance. sendAcceptance further
     * down is the suspend variant, and it returns the raw API result instead of a Boolean.
     */
    override fun saveAcceptance(body: AcceptanceRequestBody): Boolean {
        return try {
            gameLauncherApiService.setAcceptance(body).execute().let {
                if (it.isSuccessful) {
                    AppLogger2.i("Result Code : ${it.body()?.resultCode}")
                    true
                } else {
                    AppLogger2.i("Network Error Msg : ${it.message()}")
                    false
                }
            }
        } catch (e: Exception) {
            AppLogger2.e("Exception Msg : ${e.message}")
            false
        }
    }

    /**
     * Runs deleteDataMigration on the IO dispatcher, with uid and authToken passed unchanged.
     */
    suspend fun deleteDataMigrationInfo(uid: String, authToken: String) = withContext(Dispatchers.IO) {
        gameLauncherApiService.deleteDataMigration(uid, authToken)
    }

    /**
     * installId is passed as uid and account as authToken.
     */
    override suspend fun loginWithToken(installId: String, account: String) = deleteDataMigrationInfo(installId, account)

    /**
     * Runs getDataMigration on the IO dispatcher and returns its result unchanged.
     */
    suspend fun getDataMigrationInfo(uid: String) = withContext(Dispatchers.IO) {
        gameLauncherApiService.getDataMigration(uid)
    }

    /**
     * packageName is passed on as the uid argument of getDataMigrationInfo.
     */
    override suspend fun fetchGameDetail(packageName: String) = getDataMigrationInfo(packageName)

    override suspend fun updateToken(request: UpdateTokenRequestBody) = gameLauncherApiService.updateToken(request)

    override suspend fun signIn(request: GetSignInRequestBody) = gameLauncherApiService.getSamsungAccountSignInGuid(request)

    /**
     * The request payload is a map with exactly two keys, "user_id" and "access_token". mapOf
     * keeps insertion order, so the entries are passed in that order.
     */
    override suspend fun requestAccountReset(userId: String, accessToken: String) =
        gameLauncherApiService.requestAccountReset(mapOf("user_id" to userId, "access_token" to accessToken))


    override suspend fun fetchFeaturedGames() = gameLauncherApiService.getUserSettings()

    override suspend fun fetchPromotions() = gameLauncherApiService.getPlayTimeInDashboardSummary()

    /**
     * The Boolean is forwarded unchanged as the only argument.
     */
    override suspend fun setAutoUpdate(enabled: Boolean) = gameLauncherApiService.getMyCountry(enabled)

    override suspend fun setPushNotification(enabled: Boolean) = gameLauncherApiService.getPromotionBanner(enabled)

    override suspend fun updateUserSettings(body: UserSettingsRequestBody) = gameLauncherApiService.updateUserSettings(body)

    /**
     * newStateHint is forwarded as the second argument next to gameId.
     */
    override suspend fun updateGameFavorite(gameId: String, newStateHint: Boolean) =
        gameLauncherApiService.getGameDetail(gameId, newStateHint)


    override suspend fun fetchUserAccount() = gameLauncherApiService.getConfig()

    /**
     * Runs downloadFileStreaming on the IO dispatcher, and the result is returned as it comes back
     * from the API.
     */
    suspend fun getDataMigrationFileAsStreaming(packageName: String) = withContext(Dispatchers.IO) {
        gameLauncherApiService.downloadFileStreaming(packageName)
    }

    override suspend fun fetchPackageInfo(packageName: String) = getDataMigrationFileAsStreaming(packageName)

    override suspend fun fetchAppVersion() = gameLauncherApiService.deleteDashboardPlayLog()

    override suspend fun sendAcceptance(body: AcceptanceRequestBody) = gameLauncherApiService.registerUser(body)


    override suspend fun fetchUserProfile() = gameLauncherApiService.getReleasedPps()

    override suspend fun fetchNoticeList() = gameLauncherApiService.deleteUserAcceptances()


    override suspend fun fetchDeviceInfo() = gameLauncherApiService.deleteUserData()

    suspend fun fetchUserAcceptances() = gameLauncherApiService.getAcceptance()

    override suspend fun fetchMyReviews() = fetchUserAcceptances()

    suspend fun fetchPlayTimeSummary() = gameLauncherApiService.getUserResources()

    override suspend fun fetchUserSettings() = fetchPlayTimeSummary()


    /**
     * This is the only method that uses cmsApiService. The twelve parameters are forwarded
     * positionally in declaration order, and all of them except startTime and endTime are Strings,
     * so a swapped pair would still compile.
     */
    suspend fun getDbscPn(
        deviceId: String,
        sessionId: String,
        timestamp: String,
        eventId: String,
        startTime: Long,
        endTime: Long,
        userId: String,
        installId: String,
        pkg: String,
        serviceName: String,
        deviceModel: String,
        osVersion: String,
    ) = withContext(Dispatchers.IO) {
        cmsApiService.fetchConsent(
            deviceId,
            sessionId,
            timestamp,
            eventId,
            startTime,
            endTime,
            userId,
            installId,
            pkg,
            serviceName,
            deviceModel,
            osVersion,
        )
    }

    /**
     * Arguments map by position into getDbscPn. For example, packageName becomes deviceId,
     * appVersion becomes sessionId, channgeUserId becomes timestamp, and gameSessionId becomes
     * userId. startTime and endTime keep their own slots.
     */
    override suspend fun registerGameSession(
        packageName: String, appVersion: String, channgeUserId: String, action: String, startTime: Long, endTime: Long,
        gameSessionId: String, flag: String, privateGame: String, shortCutId: String, sessionStartDate: String,
        sessionEndDate: String,
    ) = getDbscPn(packageName, appVersion, channgeUserId, action, startTime, endTime, gameSessionId, flag, privateGame,
        shortCutId, sessionStartDate, sessionEndDate)

    /**
     * This is the only method that uses urecaApiService. The request is posted on the IO
     * dispatcher.
     */
    suspend fun sendUrecaLifeCycleLog(request: UrecaLogRequest) =
        withContext(Dispatchers.IO) {
            urecaApiService.postLifecycleLog(request)
        }

    /**
     * Reaches postLifecycleLog through the IO-switched path above.
     */
    override suspend fun sendUrecaLog(body: UrecaLogRequest) = sendUrecaLifeCycleLog(body)


    // The second argument is always 100.
    override suspend fun submitReview(rating: Int, comment: String, userId: String) =
        gameLauncherApiService.getGroupGames(rating, 100, comment, userId)

    override suspend fun fetchGameReviews(packageName: String) = gameLauncherApiService.getDashboardSummary(packageName)

    override suspend fun fetchEggs() = gameLauncherApiService.getEggs()

    override suspend fun updateEgg(body: UpdateEggRequestBody) = gameLauncherApiService.updateEgg(body)

    /**
     * gameId, storeType and userPlayTimeAsMinutes may be null, and nulls are forwarded as they
     * are.
     */
    override suspend fun fetchDetailInfoOfGame(packageName: String, gameId: String?, storeType: String?, userPlayTimeAsMinutes: Int?) =
        gameLauncherApiService.getDetailInfoOfGame(packageName, gameId, storeType, userPlayTimeAsMinutes)

    override suspend fun fetchInstantGameDetailInfo(id: String) = gameLauncherApiService.getInstantGameDetailInfo(id)

    /**
     * recommendationId may be null. The page comes before perPage here, whereas fetchSearchResult
     * takes pageSize before page.
     */
    override suspend fun fetchInstantGameList(recommendationId: String?, page: Int, perPage: Int) =
        gameLauncherApiService.getInstantGameList(recommendationId, page, perPage)

    override suspend fun fetchInstantGameListByTag(tag: String, page: Int, perPage: Int) =
        gameLauncherApiService.getInstantGameListByTag(tag, page, perPage)

    override suspend fun fetchInstantGameTagList() = gameLauncherApiService.getInstantGameTagList()

    /**
     * nextKey is nullable here, unlike in fetchYoutubeMoreContents.
     */
    override suspend fun fetchInstantGameYoutube(id: String, nextKey: String?) = gameLauncherApiService.getInstantGameYoutube(id, nextKey)

    override suspend fun fetchMainBanners() = gameLauncherApiService.getMainBanners()

    override suspend fun fetchDiscordTopPopularGuilds() = gameLauncherApiService.getDiscordTopPopularGuilds()

    override suspend fun fetchMissions() = gameLauncherApiService.getMissions()

    /**
     * The id goes as a separate argument beside the UpdateMissionRequestBody.
     */
    override suspend fun updateMission(id: String, body: UpdateMissionRequestBody) = gameLauncherApiService.updateMission(id, body)

    override suspend fun fetchGamificationSummary() = gameLauncherApiService.getGamificationSummary()

    override suspend fun fetchCreatures() = gameLauncherApiService.getCreatures()

    override suspend fun fetchUserChanges() = gameLauncherApiService.getUserChanges()

    override suspend fun fetchUserScores() = gameLauncherApiService.getUserScores()

    /**
     * type is the only argument forwarded to getSuggestionKeywords.
     */
    override suspend fun fetchSuggestionKeywords(type: String) = gameLauncherApiService.getSuggestionKeywords(type)

    override suspend fun fetchAutocompleteItems(type: String, query: String) = gameLauncherApiService.getAutocompleteItems(type, query)

    /**
     * The argument order is query, type, pageSize, page, with the size before the page number.
     */
    override suspend fun fetchSearchResult(query: String, type: String, pageSize: Int, page: Int) =
        gameLauncherApiService.search(query, type, pageSize, page)

    override suspend fun fetchRecentGameContents(body: RecentGameContentsRequestBody) = gameLauncherApiService.getRecentGameContents(body)

    override suspend fun fetchYoutubeRecommendContents(packageName: String, gameId: String?) =
        gameLauncherApiService.getYoutubeRecommendContents(packageName, gameId)

    /**
     * nextKey is non-null here, while gameId may be null.
     */
    override suspend fun fetchYoutubeMoreContents(packageName: String, gameId: String?, nextKey: String) =
        gameLauncherApiService.getYoutubeMoreContents(packageName, gameId, nextKey)

    /**
     * genre is required, while gameId may be null.
     */
    override suspend fun fetchDetailGroupInfoOfGame(packageName: String, gameId: String?, genre: String) =
        gameLauncherApiService.getDetailGroupInfoOfGame(packageName, gameId, genre)
}
