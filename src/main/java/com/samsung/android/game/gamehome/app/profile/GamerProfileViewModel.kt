package com.samsung.android.game.gamehome.app.profile

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.events.OneShotValue
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import app.model.profile.DashboardData
import app.model.profile.ProfileInfo
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.profile.CommonPlayLogInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.EachGamePlayLogInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.GamePlayCountInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.GamePlayTimeInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.MyPlayLogSummaryInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.PlayLogBase
import com.samsung.android.game.gamehome.app_domain.model.profile.ProfileHeaderInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.ProfileWithCommonLogInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.RecentPlayedGame
import com.samsung.android.game.gamehome.app_domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserProfileUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.SetUserProfileUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantHistoryTask
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.GetDashboardDataTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.util.PlayGameHelper
import dashboard.PeriodTypes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The gamer profile screen: the profile header with today's play, the period summary and each
 * game's play log, built from the dashboard task over the stored period type.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class GamerProfileViewModel(
    application: Application,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val setUserProfileUseCase: SetUserProfileUseCase,
    val prepareSamsungAccountSignInDataUseCase: GetSamsungAccountSignInDataUsecase,
    val accountSettingRepository: AccountSettingService,
    private val getDashboardDataTask: GetDashboardDataTask,
    val settingRepository: SettingsRepositoryOps,
    val systemServiceProvider: SystemServiceProvider,
    val playGameHelper: PlayGameHelper,
    private val updateAccountPlayTimeTask: UpdateAccountPlayTimeTask,
    private val updateInstantHistoryTask: UpdateInstantHistoryTask,
) : AndroidViewModel(application) {

    /** The last dashboard of the stored period; null until the first load. */
    val dashboardData = MutableStateFlow<DashboardData?>(null)

    /** The profile header; null until the profile has been asked for. */
    private val profileHeader = MutableStateFlow<ProfileInfo?>(null)

    /** Whether dashboard data is loading; the fragment shows its loading snackbar while true. */
    val dataLoading = lazy { MutableStateFlow(false) }

    /** One-shot visibility of the floating toolbar (shown while sign-in is required). */
    val uiEvent = MutableLiveData<OneShotValue<Boolean>>()

    var isSignInRequired = false
    var periodTypeModifiedToastVisible = false
    var isPeriodTypeChanged = false
    private var isObservingDashboard = false
    private var isGamePlayDataObserved = false

    init {
        loadUserProfile()
    }

    fun setLoading(isLoading: Boolean) {
        dataLoading.value.value = isLoading
    }

    fun updateSignInState() {
        uiEvent.postValue(OneShotValue(isSignInRequired))
    }

    private fun loadUserProfile() {
        viewModelScope.launch {
            profileHeader.value = runCatching {
                ProfileInfo(getUserProfileUseCase.fetchWithRetry(false))
            }.getOrElse { error ->
                Logger.e("failed loading the user profile $error")
                ProfileInfo().apply { isFailedReceivingProfile = true }
            }
        }
    }

    /** Reloads the profile once the account's sign-in data is ready again. */
    fun refreshSignInData() {
        viewModelScope.launch {
            runCatching { prepareSamsungAccountSignInDataUseCase() }
                .onSuccess { loadUserProfile() }
        }
    }

    /**
     * Brings the account play time and the instant game history up to date: the first call starts
     * collecting the two tasks, later calls send them a new event.
     */
    fun updateGamePlayData() {
        if (isGamePlayDataObserved) {
            updateAccountPlayTimeTask(Unit)
            updateInstantHistoryTask(Unit)
            return
        }
        isGamePlayDataObserved = true
        viewModelScope.launch {
            updateAccountPlayTimeTask(Unit).catch { Logger.e("updateAccountPlayTime $it") }.collect()
        }
        viewModelScope.launch {
            updateInstantHistoryTask(Unit).catch { Logger.e("updateInstantHistory $it") }.collect()
        }
    }

    /**
     * Follows the stored period type (3 when none is stored) into the dashboard task, once; each
     * dashboard goes into dashboardData, and a failure asks for sign-in when the token expired. The
     * dashboard is the signed-in user's, so it is asked for once the profile has been.
     */
    fun observeDashboardData() {
        if (isObservingDashboard) return
        isObservingDashboard = true
        viewModelScope.launch {
            setLoading(true)
            profileHeader.filterNotNull().first()
            (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .observeInt(3, "pref_key_profile_dashboard_period_type")
                .map { PeriodTypes.periodTypeOf(it) }
                .flatMapLatest { getDashboardDataTask(it) }
                .onEach {
                    dashboardData.value = it
                    isSignInRequired = false
                    setLoading(false)
                }
                .catch { error ->
                    Logger.e("failed loading the dashboard $error")
                    isSignInRequired = accountSettingRepository.isAccessTokenExpired()
                    isObservingDashboard = false
                    updateSignInState()
                    setLoading(false)
                }
                .collect()
        }
    }

    /**
     * The screen's items: the header with today's play, then the period summary and each game's
     * log. The dashboard task emits the app.model.profile twins; the screen's holders bind the
     * domain's play log items, so each part is carried over field by field.
     */
    fun getContentList(context: Context): LiveData<List<PlayLogBase>> =
        combine(profileHeader.filterNotNull(), dashboardData.filterNotNull()) { header, dashboard ->
            listOf(
                ProfileWithCommonLogInfo(header.toHeaderInfo(), dashboard.commonPlayLogInfo.toLogInfo()),
                dashboard.playGameLogInfo.toSummaryInfo(),
                dashboard.eachGamePlayLogInfo.run {
                    EachGamePlayLogInfo(mostPlayedGameLog.map { it.toTimeInfo() }, mostOftenPlayedGameLog.map { it.toCountInfo() }, longestPlaySessionInfo.map { it.toTimeInfo() })
                },
            )
        }.asLiveData()

    private fun ProfileInfo.toHeaderInfo() = ProfileHeaderInfo(
        // The user id is the profile image's resource id, "-1" (the error code) when it has none.
        userProfile?.let { UserProfile(it.profileImage.resourceId.toIntOrNull() ?: -1, it.nickName, it.profileImage) },
        isFailedReceivingProfile,
    )

    private fun app.model.profile.CommonPlayLogInfo.toLogInfo() = CommonPlayLogInfo(
        recentPlayedGame?.run {
            RecentPlayedGame(
                isAppInstalled, iconUrl, packageName, gameName.orEmpty(), gameType, isIpGame, isGalaxyStoreApp, lastPlayedTime,
                ipGameLaunchModel?.run {
                    LaunchInstantGameModel(packageName, itemId, title, orientation, iconUrl, link, source, company, utmInfo, gameType, restrictedAge, loopBack, componentId)
                },
            )
        },
        todayPlayGameCount,
        todayTotalPlayTime,
    )

    private fun app.model.profile.MyPlayLogSummaryInfo.toSummaryInfo() = MyPlayLogSummaryInfo(
        totalPlayTimes, totalPlayTimesOthers, totalPlayCount, totalPlayCountOthers, favoriteGenre, favoriteGenreOthers,
        mostPlayedTime, mostPlayedTimeOthers, mostContinuingPlayingDays, mostContinuingPlayingDaysOthers,
        longestPlaySessionInOneDay, longestPlaySessionInOneDayOthers, longestPlaySessionEver, longestPlaySessionEverOthers,
    ).also {
        it.periodType = periodType
        it.forced = isUpdated
    }

    private fun app.model.profile.GamePlayTimeInfo.toTimeInfo() =
        GamePlayTimeInfo(isAppInstalled, iconUrl, packageName, gameName, gameType, isIpGame, playTime)

    private fun app.model.profile.GamePlayCountInfo.toCountInfo() =
        GamePlayCountInfo(isAppInstalled, iconUrl, packageName, gameName, gameType, isIpGame, playCount)

    fun setUserProfile(resourceId: String, nickName: String) {
        viewModelScope.launch {
            runCatching { setUserProfileUseCase(resourceId, nickName) }
                .onSuccess { loadUserProfile() }
                .onFailure { Logger.e("failed setting the user profile $it") }
        }
    }
}
