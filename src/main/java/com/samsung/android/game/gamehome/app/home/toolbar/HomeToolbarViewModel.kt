/*
 * Toolbar state for the home screen: sign-in, connectivity and age flags, the user's profile,
 * update and notice badges, and popup handling. getUserProfile collects profile results and writes
 * the login, connectivity and age flags, which feed the sign-in and sign-out container visibility.
 * hasUpdate asks the settings repository again whenever the settings flag, the notice flow or the
 * GMP notice availability emits. init loads popupData and starts GMP notice collection, and
 * donePopupType needs that load to have finished, because reading an unassigned lateinit property
 * throws.
 */
package com.samsung.android.game.gamehome.app.home.toolbar

import G9.Logger
import P8.UserProfileInfo
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.account.utility.AccountUtils
import com.samsung.android.game.gamehome.domain.usecase.GetUserProfileUsecase
import com.samsung.android.game.gamehome.domain.usecase.PopupUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpNoticeUseCase
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import com.samsung.android.game.gamehome.utility.extension.zip
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import f8.PopupData
import fa.GameLauncherSettingRepository
import G5.AccountSettingProvider
import U9.ConnectivityProvider
import U9.MergedLiveData
import Q8.NoticeFlowProvider
import o9.NoticeResult
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HomeToolbarViewModel @Inject constructor(
    application: Application,
    val context: Context,
    private val toolbarRouter: ToolbarRouter,
    private val getUserProfileUsecase: GetUserProfileUsecase,
    private val popupUseCase: PopupUseCase,
    private val donePopupUseCase: PopupUseCase,
    private val settingRepository: GameLauncherSettingRepository,
    val samsungAccountSettingProvider: AccountSettingProvider,
    noticeRepository: NoticeFlowProvider,
    private val gmpNoticeUseCase: GmpNoticeUseCase,
    private val connectivityProvider: ConnectivityProvider
) : AndroidViewModel(application) {
    private var job: Job? = null

    /**
     * Starts from the account state at construction and is later overwritten by each
     * getUserProfile result.
     */
    val isLoggedIn = MutableLiveData(AccountUtils.isLoggedIn(application))

    val isInvalidUserAge = MutableLiveData(false)

    val hasNoConnectivity = MutableLiveData(false)

    /**
     * Holds null after a successful profile load or the failure exception otherwise, and
     * isNoGuidCase reads it.
     */
    private val userProfileResult = MutableLiveData<Any>()

    private val _userProfile = MutableLiveData<UserProfileInfo?>()

    val userProfile: LiveData<UserProfileInfo?> = _userProfile

    val isSettingsChanged = MutableLiveData(false)

    /**
     * True when the notice list is non-empty; any error emits false instead of ending the LiveData
     * with a failure.
     */
    val hasNewNotices = noticeRepository.getNoticeFlow()
        .map { it.isNotEmpty() }
        .catch { emit(false) }
        .asLiveData(viewModelScope.coroutineContext)

    private val isGmpNoticeAvailable = MutableLiveData<Boolean>()

    // Re-reads the update state from the settings whenever any source changes
    val hasUpdate = MergedLiveData<Boolean>().apply {
        addSource(isSettingsChanged) {
            // The emitted source value is ignored; only the fact that something changed matters,
            // and the value is set once checkUpdate returns.
            viewModelScope.launch {
                value = settingRepository.checkUpdate()
            }
        }
        addSource(hasNewNotices) {
            viewModelScope.launch {
                value = settingRepository.checkUpdate()
            }
        }
        addSource(
            isGmpNoticeAvailable
        ) {
            viewModelScope.launch {
                value = settingRepository.checkUpdate()
            }
        }
    }

    val donePopupType = MutableLiveData<String>()

    private lateinit var popupData: PopupData

    val visiblePopupType = MutableLiveData<String>()

    val isGuideVisible = MutableLiveData(false)

    /**
     * Evaluated once at construction, so a guest or minor user keeps both containers hidden for
     * this view model's lifetime.
     */
    private val isRestricted = settingRepository.isGuestMode() || settingRepository.isMinorUser()

    /**
     * For example, logged out with no connectivity and not restricted gives false || true, so the
     * sign-in container is shown.
     */
    val isSignInContainerVisible: LiveData<Boolean> =
        isLoggedIn.zip(hasNoConnectivity).map { (isLoggedIn, hasNoConnectivity) ->
            !isRestricted && (isLoggedIn || hasNoConnectivity)
        }

    /**
     * In that same case hasNoConnectivity is true, so the sign-out container is hidden; it shows
     * only when logged out and connected.
     */
    val isSignOutContainerVisible: LiveData<Boolean> =
        isLoggedIn.zip(hasNoConnectivity).map { (isLoggedIn, hasNoConnectivity) ->
            !isRestricted && isLoggedIn == false && hasNoConnectivity == false
        }


    private lateinit var gmpNoticeResult: LiveData<NoticeResult?>

    init {
        viewModelScope.launch {
            popupData = popupUseCase.getPopupData()
        }

        viewModelScope.launch {
            // A failing flow is logged and ends with null, so onEach posts false; launchIn starts
            // this collection, and the same flow is also wrapped as LiveData.
            gmpNoticeResult = gmpNoticeUseCase.getNotices().catch {
                Logger.d(it)
                emit(null)
            }.onEach { result ->
                isGmpNoticeAvailable.postValue(result?.isAvailable == true)
            }.also { it.launchIn(viewModelScope) }.asLiveData(viewModelScope.coroutineContext)
        }
    }

    /**
     * True only if the last profile result is a non-null value that is neither a sign-out nor an
     * invalid-age exception and an account name exists; after a success the result is null, so
     * this returns false.
     */
    private suspend fun isNoGuidCase(): Boolean {
        return userProfileResult.value.run {
            this != null && this !is AccountSignOutStatusException && this !is AccountInvalidUserAgeException
        } && samsungAccountSettingProvider.getAccountName().isNotEmpty()
    }

    fun donePopupType() {
        viewModelScope.launch {
            // Uses the popupData loaded in init.
            donePopupUseCase.markPopupDone(popupData)
        }
    }

    fun getUserProfile() {
        viewModelScope.launch {
            getUserProfileUsecase.getUserProfile(false).collect {
                it.onSuccess { userProfileInfo ->
                    userProfileResult.value = null
                    hasNoConnectivity.value = false
                    isLoggedIn.value = true
                    isInvalidUserAge.value = false
                    _userProfile.value = userProfileInfo
                }.onFailure { e ->
                    _userProfile.value = UserProfileInfo(UserResource(), "", false, false)
                    Logger.e("getuserprofile fail $e")
                    if (e is AccountSignOutStatusException) {
                        isLoggedIn.value = false
                    }
                    // Any other failure clears the flag, so only a connectivity failure leaves it
                    // true.
                    hasNoConnectivity.value = e is NetworkNoConnectivityException
                    userProfileResult.value = e
                    // An invalid age forces a logged-out state; with connectivity present this
                    // makes the sign-out container visible unless the user is restricted.
                    if (userProfileResult.value is AccountInvalidUserAgeException) {
                        isLoggedIn.value = false
                        isInvalidUserAge.value = true
                    } else {
                        isInvalidUserAge.value = false
                    }
                }
            }
        }
    }
}
