/*
 * Drives a game detail screen: a package load request becomes a fetched game detail, and that
 * detail becomes an ordered list of row models for the screen. loadDetailInfo posts a new request
 * into loadRequest, and the lazily built uiState restarts the fetch for each request and combines
 * its result with detailErrorState through toUiState. buildDetailList picks one of two list
 * builders from the install state, the game type and the server play time. Both builders read the
 * location and the stored Galaxy gamers period before adding rows. Other methods update play time
 * records, store the period and start games, logging most failures.
 */
package com.samsung.android.game.gamehome.app.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.PackageInfoFetcher
import com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.GetGameDetailTask
import com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.UpdateGameItemLastPlayTimeTask
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.utility.resource.NeedToShowAdultPopupException
import androidx.navigation.NavController
import app.di.ActionGlobalToAgeDialog
import app.util8.NetworkHelper
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.noti.RemoveNotiItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase
import com.samsung.android.game.gamehome.network.provider.ConnectivityNetworkProvider
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.app.detail.model.DailyPlayTimeInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailDailyPlayTimeInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailDescriptionInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailStoreRankingInfo
import com.samsung.android.game.gamehome.app.detail.model.calculateRatio
import com.samsung.android.game.gamehome.app.detail.model.toDetailAppInfo
import com.samsung.android.game.gamehome.app.detail.model.toDetailGamerInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailPlayTimeInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailSectionDivider
import com.samsung.android.game.gamehome.app.detail.model.DetailVideoScreenShotInfo
import com.samsung.android.game.gamehome.app.detail.model.VideoAndScreenShot
import com.samsung.android.game.gamehome.app.detail.model.toDetailOverviewInfo
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.GetGameDetailTask.Result as GameResult
import logging.AppLog
import app.flow.switching.SettingsRepositoryOps
import app.common.hasIp20Shell
import app.detail.DetailUiState
import app.detail.LoadRequest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.math.max

/**
 * settingRepository is cast to GameLauncherSettingRepositoryImpl wherever the stored period is
 * read or written, so any other implementation makes those steps throw ClassCastException.
 */
class DetailViewModel(
    private val application: Application,
    private val settingRepository: SettingsRepositoryOps,
    networkProvider: ConnectivityNetworkProvider,
    setReadAndRemoveNotiItemUseCase: RemoveNotiItemUseCase,
    private val playTimeUseCase: UpdateAccountPlayTimeTask,
    private val gameUseCase: LaunchGameTask,
    private val launchInstantGameTask: LaunchInstantGameTask,
    private val gameDetailUseCase: GetGameDetailTask,
    private val gmpUseCase: GetLocationInfoUseCase,
    private val updateGameItemLastPlayTimeTask: UpdateGameItemLastPlayTimeTask
) : AndroidViewModel(application) {

    // The installed package's version and dates for the app info item.
    private val getPackageInfoUseCase = PackageInfoFetcher(application)

    /**
     * Because the chain is lazy, it is built on first access, after the constructor has
     * initialized loadRequest and detailErrorState, which are declared below. An eager initializer
     * would read them before they are set. The flow stays null until the first request and, with
     * WhileSubscribed, runs only while it is collected.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal val uiState: StateFlow<DetailUiState?> by lazy {
        // flatMapLatest cancels the previous request's fetch as soon as a newer request arrives,
        // so a slow older fetch cannot overwrite the newer state.
        loadRequest
            .filterNotNull()
            .flatMapLatest { request ->
                // The task fetches the detail again on each new request; a failed fetch ends its
                // flow with no result and is published as the error.
                val detail = gameDetailUseCase(request.packageName).catch { e ->
                    AppLog.error("refreshDetailInfo failed" + " " + e)
                    detailErrorState.value = e
                    // Emitting null after setting the error gives combine a detail value, so
                    // toUiState still runs and decides whether the failure replaces the screen.
                    emit(null)
                }
                // The combination also re-runs when only the error changes, such as when
                // refreshDetailInfo clears it. The current uiState value is passed in as the
                // previous state, so later failures can keep the rows already shown.
                combine(detail, detailErrorState) { data, error ->
                    toUiState(uiState.value, data, error, request.packageName)
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }
    val loadingState = MutableStateFlow(false)
    /**
     * This is the only input of uiState. It is null until the first loadDetailInfo call, and
     * filterNotNull keeps uiState at null until then.
     */
    val loadRequest = MutableStateFlow<LoadRequest?>(null)

    /**
     * The fetch's catch sets it, refreshDetailInfo clears it and refreshDetailInfoIfNeeded reads
     * it. A non-null value means the last load failed.
     */
    val detailErrorState = MutableStateFlow<Throwable?>(null)
    private var initialized = true


    private suspend fun refreshDetailInfo(packageName: String) {
        // Clearing the error first means a retry does not keep showing the previous failure. The
        // fetch itself runs in the observed detail flow of the new request.
        detailErrorState.value = null
        AppLog.debug("refreshDetailInfo $packageName")
    }

    /**
     * Maps one detail result and error pair onto a screen state, keeping rows already shown in
     * preference to showing an error.
     */
    private suspend fun toUiState(uiState: DetailUiState?, data: GameResult?, error: Throwable?, packageName: String): DetailUiState? {
        if (data == null) {
            // A first load that fails with NetworkNoConnectivityException and has no rows yet
            // yields isNoData and isNetworkError both true. Any other exception gives isNoData
            // with isNetworkError false.
            if (error != null && uiState?.items.isNullOrEmpty()) {
                return DetailUiState(isLoading = false, isNoData = true, isNetworkError = error is NetworkNoConnectivityException)
            }
            // With rows already shown, or with no error yet, the previous state (possibly null) is
            // returned unchanged.
            return uiState
        }
        try {
            val result = buildDetailList(data, packageName)
            return DetailUiState(
                items = result,
                gameDetail = data.gameDetail,
                isLoading = false,
                isNetworkError = false
            )
        } catch (e: Exception) {
            // Cancellation from flatMapLatest switching requests must propagate so the cancelled
            // collection ends, instead of being turned into an error state.
            if (e is CancellationException) throw e

            AppLog.error("build detail list failed" + " " + e)
            // A failed list build replaces the screen only when nothing is shown yet.
            return if (uiState?.items.isNullOrEmpty()) {
                DetailUiState(isLoading = false, isNoData = true, isNetworkError = e is NetworkNoConnectivityException)
            } else uiState
        }
    }

    /**
     * Chooses between the personal play data list and the store list. Installed non-IP2 games use
     * the local GameItem times, which may be null. IP2 games use the server's play time and fall
     * back to the store list when that total is zero or less. Every other game gets the store
     * list.
     */
    suspend fun buildDetailList(data: GameResult, packageName: String): List<Any> {
        AppLog.info("buildDetailList packageName:" + packageName + " / " + data)

        val detailInfo = data.gameDetail
        val playTime = detailInfo.eachPlayTime
        var gameType = detailInfo.gameType
        val myGameInfo = data.gameItem

        // Installation is checked on the device at build time, not taken from the isInstalled
        // flow.
        val isInstalledApp = AppInfoUtil.isPackageInstalled(application, packageName)
        if (isInstalledApp && gameType != GameType.IP2) {
            // newLoadInstalledGameInfo
            AppLog.debug("newLoadInstalledGameInfo" + " " + detailInfo + " // " + myGameInfo)
            val totalPlayTime = myGameInfo?.totalPlayTime
            val lastPlayTime = myGameInfo?.lastPlayTime

            return getDetailUserPlayData(
                detailInfo,
                myGameInfo,
                DetailPlayTimeInfo(packageName, totalPlayTime, lastPlayTime),
                gameType,
                isInstalledApp
            )
        } else {
            if (gameType == GameType.IP2) {
                // An IP2 game whose shell package is present is shown as SHELL_APK. That change
                // later skips the IP2-only privacy policy and app info branches in the list
                // builders.
                if (application.packageManager.hasIp20Shell(packageName)) {
                    gameType = GameType.SHELL_APK
                }

                val totalPlayTime = playTime.totalPlayTime
                // For example, a server total of 0 sends the game to the store list instead of the
                // play data list.
                if (totalPlayTime > 0) {
                    val lastPlayTime = playTime.lastPlayedTime

                    return getDetailUserPlayData(
                        detailInfo,
                        myGameInfo,
                        DetailPlayTimeInfo(packageName, totalPlayTime, lastPlayTime),
                        gameType,
                        isInstalledApp
                    )
                } else {
                    return getDetailGameStoreData(
                        detailInfo,
                        myGameInfo,
                        gameType,
                        isInstalledApp
                    )
                }
            } else {
                // This branch runs only for non-IP2 games that are not installed, so false matches
                // isInstalledApp here.
                return getDetailGameStoreData(
                    detailInfo,
                    myGameInfo,
                    gameType,
                    false
                )
            }
        }
    }

    /**
     * Builds the rows for a game without personal play data in a fixed order: overview, ranking,
     * media, description, Galaxy gamers, app info and a closing divider. Optional rows are skipped
     * when their data is empty.
     */
    suspend fun getDetailGameStoreData(
        detailInfo: GameDetail,
        myGameInfo: GameItem?,
        gameType: GameType,
        isInstalledApp: Boolean
    ): List<Any> {
        return buildList {
            val isFromKnownSource = myGameInfo?.isFromStore
            // Only the first value of the location flow is taken, so the build waits until that
            // use case emits once.
            val nation = gmpUseCase().first()

            add(
                detailInfo.toDetailOverviewInfo(isInstalledApp,
                    isFromKnownSource,
                    gameType,
                    nation
                )
            )

            val rankInfos = detailInfo.rankInfos
            val screenShotImageUrls = detailInfo.screenShotImageUrls
            val youtubeId = detailInfo.youtubeId
            val description = detailInfo.description

            if (rankInfos.isNotEmpty()) {
                // Only the ranking titles are kept for the row.
                add(DetailStoreRankingInfo(detailInfo.rankInfos.map { rankInfo -> rankInfo.title }))
            }

            val videoAndScreenShots = ArrayList<VideoAndScreenShot>()
            // The video comes first in the media strip, and only with a non-blank video id and a
            // non-zero store id. Its autoplay follows the user setting.
            if (youtubeId.isNotBlank() && detailInfo.storeId != 0) {
                videoAndScreenShots.add(VideoAndScreenShot(
                    thumbnailUrl = detailInfo.youtubeScreenShotUrl, videoId = youtubeId,
                    isAutoPlay = settingRepository.isVideoAutoPlayEnabled()))
            }
            // Each screenshot gets its own entry carrying the full URL list, with autoplay off.
            // For example, a video plus three screenshots gives four entries.
            for (imageUrl in screenShotImageUrls) {
                videoAndScreenShots.add(VideoAndScreenShot(imageUrl = imageUrl, imageUrlList = screenShotImageUrls, isAutoPlay = false))
            }
            if (videoAndScreenShots.isNotEmpty()) {
                add(DetailVideoScreenShotInfo(videoAndScreenShots))
            }

            // The description is shown whenever the detail has one (the model carries no display type).
            if (description.isNotEmpty()) {
                add(DetailDescriptionInfo(description))
            }

            if (detailInfo.statsInfo.galaxyGamerGraphList.isNotEmpty()) {
                // The stored period is read once, with 0 as the default. A later change through
                // updateGalaxyGamerPeriod shows only in the next build.
                val overallPatchInfo = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                    .observeInt(0, "detailWeekTerm").first()
                add(detailInfo.toDetailGamerInfo(overallPatchInfo))
            }

            if (isInstalledApp) {
                add(
                    getPackageInfoUseCase.fetchPackageInfo(detailInfo.packageName).toDetailAppInfo(gameType, false, null)
                )
            } else {
                // Only an IP2 game that is not installed passes its seller privacy policy to the
                // app info row.
                if(gameType == GameType.IP2) {
                    add(
                        getPackageInfoUseCase.fetchPackageInfo(detailInfo.packageName).toDetailAppInfo(gameType, false, detailInfo.sellerPrivatePolicy)
                    )
                } else {
                    add(getPackageInfoUseCase.fetchPackageInfo(detailInfo.packageName).toDetailAppInfo(gameType, false, null))
                }
            }

            add(DetailSectionDivider)
        }
    }

    /**
     * Builds the rows for a game with play data: overview, Galaxy gamers (always, unlike the store
     * list), the given play time, an optional daily chart, app info and the divider.
     */
    suspend fun getDetailUserPlayData(
        detailInfo: GameDetail,
        myGameInfo: GameItem?,
        playTimeInfo: DetailPlayTimeInfo,
        gameType: GameType,
        isInstalledApp: Boolean
    ): List<Any> {

        return buildList {
            val isFromKnownSource = myGameInfo?.isFromStore
            val nation = gmpUseCase().first()

            add(
                detailInfo.toDetailOverviewInfo(isInstalledApp,
                    isFromKnownSource,
                    gameType,
                    nation
                )
            )

            // This is the same single read of the stored period, with default 0, as in the store
            // list.
            val overallPatchInfo = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .observeInt(0, "detailWeekTerm").first()

            add(detailInfo.toDetailGamerInfo(overallPatchInfo))

            add(playTimeInfo)

            val myGameStatus = detailInfo.statsInfo
            val packageName = detailInfo.packageName

            // The daily chart is skipped when the stats hold no days.
            if (myGameStatus.dayDataList.isNotEmpty()) {
                val maxValuePair = myGameStatus.dayDataList.maxByOrNull { it.userPlayTime }
                val maxValueUserPlayTime: Long = maxValuePair?.userPlayTime ?: 0

                val maxValuePairGalaxy = myGameStatus.dayDataList.maxByOrNull { it.galaxyPlayTime }
                val maxValueGalaxyPlayTime: Long = maxValuePairGalaxy?.galaxyPlayTime ?: 0

                // User and Galaxy bars share one scale, taken from the larger of the two maxima.
                // For example, a user peak of 3600 and a Galaxy peak of 5400 give 5400, so both
                // series are measured against it.
                val maxValueFinal = max(maxValueUserPlayTime, maxValueGalaxyPlayTime)
                val dailyPlayTimeInfo = DetailDailyPlayTimeInfo(maxValueFinal)
                val maxValue = dailyPlayTimeInfo.maxValue

                // Bar ratios are scaled into the range 0.2..1.0 of the largest play time
                val tempList = myGameStatus.dayDataList.map { gameStatusResult ->
                    DailyPlayTimeInfo(
                        gameStatusResult.date,
                        gameStatusResult.userPlayTime,
                        calculateRatio(maxValue, gameStatusResult.userPlayTime),
                        gameStatusResult.galaxyPlayTime,
                        calculateRatio(maxValue, gameStatusResult.galaxyPlayTime)
                    )
                }

                // The ratios are filled into the object that already holds the maximum, before it
                // is added to the list.
                dailyPlayTimeInfo.list.addAll(tempList)

                add(dailyPlayTimeInfo)
            }

            // A game that is neither installed nor IP2, such as an IP2 game switched to SHELL_APK,
            // gets no app info row. The row's second argument is true here but false in the store
            // list.
            if (isInstalledApp) {
                add(
                    getPackageInfoUseCase.fetchPackageInfo(packageName).toDetailAppInfo(gameType, true, null)
                )
            } else {
                if(gameType == GameType.IP2) {
                    add(getPackageInfoUseCase.fetchPackageInfo(packageName).toDetailAppInfo(gameType, true, detailInfo.sellerPrivatePolicy))
                }
            }

            add(DetailSectionDivider)
        }
    }

    /** Whether the game can be played here; the fragment and its package receiver set it. */
    val isInstalled = MutableStateFlow(false)

    /** Brings the account's play time items up to date (an installed game's local play time). */
    fun updateLocalPlayTime() {
        // Runs in viewModelScope, so it ends with the ViewModel. Only the task's first value is
        // awaited, and a failure is logged, not rethrown.
        viewModelScope.launch {
            runCatching { playTimeUseCase(Unit).first() }
                .onFailure { AppLog.error("updateLocalPlayTime failed $it") }
        }
    }

    /** The stored game item takes the package's last update time; the observed detail follows it. */
    fun updateGameItemLastPlayTime(packageName: String) {
        viewModelScope.launch {
            // A failure is only logged, and the caller is not told.
            runCatching { updateGameItemLastPlayTimeTask.tryUpdateLastPlayTime(packageName) }
                .onFailure { AppLog.error("updateGameItemLastPlayTime failed $it") }
        }
    }

    /** Loads the detail again only after a failed load. */
    fun refreshDetailInfoIfNeeded(packageName: String) {
        if (detailErrorState.value != null) loadDetailInfo(packageName)
    }

    /**
     * A game that is not installed here has its play time on the server: a detail already shown is
     * fetched again (the first load is the fragment's own).
     */
    fun updateCloudPlayTime(packageName: String) {
        if (uiState.value != null) loadDetailInfo(packageName)
    }

    /** Stores the chosen Galaxy gamers period ("detailWeekTerm"), which the next detail list starts with. */
    suspend fun updateGalaxyGamerPeriod(period: Int) {
        (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.putInt("detailWeekTerm", period)
    }

    /** Starts the IP2 game; an age-restricted one opens the age dialog instead. */
    suspend fun launchInstantPlays2GameInViewModel(model: LaunchInstantGameModel, navController: NavController) {
        // On mobile data a toast warns; it never stops the launch.
        val context = navController.context
        if (NetworkHelper.isMobileNetwork(context)) ToastUtil.showToast(context, R.string.home_play_game_mobile_data_toast)
        // The task's flow stays open (a shared event flow): its first value marks the launch.
        runCatching { launchInstantGameTask(model).first() }
            .onFailure {
                AppLog.error("launchInstantPlays2Game: $it")
                // Only the adult-age failure navigates, passing the exception's intent to the age
                // dialog. Other failures are only logged.
                if (it is NeedToShowAdultPopupException) navController.navigate(ActionGlobalToAgeDialog(it.intent))
            }
    }

    /** Starts the installed game (the task logs a launch that fails); its first value marks the launch. */
    suspend fun launchGameInViewModel(packageName: String) {
        // There is no runCatching here, so an exception from the task's flow reaches the caller.
        // The call suspends until the flow emits once.
        gameUseCase.launchGame(packageName).first()
    }

    /**
     * Returns the same lazy flow as uiState; the first call to either one builds it.
     */
    fun getUiState(): StateFlow<DetailUiState?> {
        return uiState
    }

    fun loadDetailInfo(packageName: String) {
        loadRequest.update {
            // The generation goes up by one from the previous request, and null counts as 0, so
            // the first request gets 1. This makes a repeated load of the same package a new
            // request that restarts the fetch.
            LoadRequest(packageName, (it?.generation ?: 0) + 1)
        }

        // The error is cleared in a separate coroutine, after the request has been posted.
        viewModelScope.launch {
            refreshDetailInfo(packageName)
        }
    }
}
