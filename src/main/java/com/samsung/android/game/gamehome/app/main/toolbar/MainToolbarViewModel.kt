package com.samsung.android.game.gamehome.app.main.toolbar

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bubble.bigdata.BubbleBigDataInfo
import app.flow.switching.SettingsRepositoryOps
import app.profile2.UserProfile
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.app_domain.usecase.GameLauncherUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserProfileUseCase
import com.samsung.android.game.gamehome.domain.usecase.noti.GetNotiItemUseCase
import com.samsung.android.game.gamehome.app.home.toolbar.HomeToolbarMoreProvider
import com.samsung.android.game.gamehome.feature.FeatureManager
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetNewEventsDataUseCase
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The main screen's toolbar: the profile / sign-in entry, the events entry and the update state of
 * the more menu. MainFragment owns it; MainContentsFragment shares it through its parent fragment.
 */
class MainToolbarViewModel(
    application: Application,
    private val accountSettingService: AccountSettingService,
    private val context: Context,
    private val featureManager: FeatureManager,
    val settingRepository: SettingsRepositoryOps,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val gameLauncherUseCase: GameLauncherUseCase,
    private val getNotiItemUseCase: GetNotiItemUseCase,
    private val getNewEventsDataUseCase: GetNewEventsDataUseCase,
) : AndroidViewModel(application) {

    /** True while a newer version of the app is offered; the toolbar reapplies its menu on each change. */
    val hasNewUpdate = MutableStateFlow(false)

    /** Requests to open the profile screen from outside the toolbar (MainContentsNavigator waits on them). */
    val openSettingsState = MutableStateFlow(false)
    val drawerSettingOpenedState = MutableStateFlow(false)

    private val _profileContainerStyle = MutableStateFlow(ProfileContainerStyle.Hidden)

    /** Hidden until the sign-in state is read; then the profile when signed in, else the sign-in entry. */
    val profileContainerStyle: StateFlow<ProfileContainerStyle> = _profileContainerStyle
    val profileContainerVisible: Flow<Boolean> = _profileContainerStyle.map { it != ProfileContainerStyle.Hidden }

    private val _profile = MutableStateFlow<UserProfile?>(null)
    val profile: Flow<UserProfile> = _profile.filterNotNull()

    private val newEventsData = MutableStateFlow<BubbleBigDataInfo?>(null)

    /** The newest event bubble; a failed load clears it rather than failing the toolbar. */
    val eventUpdates: Flow<BubbleBigDataInfo?> = flow { emitAll(getNewEventsDataUseCase()) }
        .catch {
            AppLogger2.e("GetNewEventsData failed: $it")
            emit(null)
        }
        .onEach { newEventsData.value = it }

    /** Each event update asks for the banner again; eventState answers with the latest event. */
    val eventBannerRequest = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val eventState: Flow<Pair<BubbleBigDataInfo?, Boolean?>> =
        eventBannerRequest.map { newEventsData.value.let { it to (it != null) } }

    /**
     * HomeFragment's toolbar: its "more" entries, the badges it shows on them (settings: hasNewUpdate)
     * and the app bar's scrolled and shown states. No source gives a notice badge here.
     */
    val moreItemsProvider by lazy { HomeToolbarMoreProvider(featureManager as FeatureProvider, accountSettingService) }
    val hasNoticeBadge = MutableStateFlow<Boolean?>(null)
    val hasEventBadge: StateFlow<Boolean?> =
        newEventsData.map<BubbleBigDataInfo?, Boolean?> { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val isScrolled = MutableStateFlow(false)
    val toolbarState = MutableStateFlow(false)

    /** Every entry the toolbar's menu can hold is shown (the menu removes its test entry itself). */
    suspend fun menuVisibility(): Map<Int, Boolean> = MainMoreMenuType.entries.associate { it.menuId to true }

    init {
        viewModelScope.launch {
            hasNewUpdate.value = settingRepository.canGameLauncherUpdate()
        }
        viewModelScope.launch {
            val signedIn = AccountUtil.isSignedIn(context)
            _profileContainerStyle.value =
                if (signedIn) ProfileContainerStyle.Profile else ProfileContainerStyle.SignIn
            if (signedIn) {
                runCatching { getUserProfileUseCase.loadUserProfile(false) }
                    .onSuccess { _profile.value = it }
                    .onFailure { AppLogger2.e("loadUserProfile failed: $it") }
            }
        }
    }
}
