/*
 * Produces a flow of user profile results that is re-evaluated each time the account sign-in state
 * or account info changes. Each evaluation checks connectivity, sign-in, pending data deletion,
 * user age and stored user information in that order, and fails with the first matching exception.
 * If all checks pass, it fetches the profile from the repository, saves its API region and id, and
 * emits it. The two mutable fields persist across emissions: they choose the refresh flag for the
 * fetch, and onEach updates them after every result.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GetUserProfileUseCase(
    private val context: Context,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val getSamsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase
){
    /**
     * Set when a sign-in data request has been launched because user information was missing; it
     * forces the next fetch to refresh and is cleared by any other result.
     */
    var refreshRequested = false
    /**
     * When non-null, it replaces forceRefresh for the fetch; a true value is reset to false after
     * the next emission, so it applies once.
     */
    var refreshOverride: Boolean? = null

    fun observeUserProfile(forceRefresh: Boolean) =
        combine(
            saSettingProvider.observeSignInState().distinctUntilChanged(),
            saSettingProvider.observeAccountInfo().distinctUntilChanged()
        ) { _, _ ->
            when {
                !isConnected() -> {
                    Result.failure(NetworkNoConnectivityException())
                }

                !isSignedIn() -> {
                    Result.failure(AccountSignOutStatusException())
                }

                saSettingProvider.isDeletingUserData() -> {
                    Result.failure(AccountProcessingToDeleteUserDataException())
                }

                saSettingProvider.isInvalidUserAge() -> {
                    Result.failure(AccountInvalidUserAgeException())
                }

                saSettingProvider.getUserInformation().isEmpty() -> {
                    Result.failure(AccountNoUserInformationException())
                }

                else -> {
                    // Elvis binds tighter than ||, so this reads (refreshOverride ?: forceRefresh)
                    // || refreshRequested: override false with refreshRequested true still
                    // refreshes. The call suspends until the first resource that reports
                    // completion.
                    val resource = gameLauncherServiceRepository.fetchUserProfile(refreshOverride ?: forceRefresh || refreshRequested).asFlow().filter { it.isCompleted() }.first()
                    when (resource.status) {
                        Status.SUCCESS -> {
                            // A success without data is reported as a failure rather than an empty
                            // profile.
                            val profileData = resource.data ?: return@combine Result.failure(NetworkNoDisplayDataException())
                            val profile = profileData.profile

                            saSettingProvider.saveApiRegion(profile.apiRegion)

                            Result.success(
                                UserProfile(
                                    image = profileData.image,
                                    nickName = profile.nickname,
                                    nickNameReset = profile.reset,
                                    restricted = profileData.restricted
                                ).also {
                                    saSettingProvider.saveUserProfile(it.id)
                                }
                            )
                        }
                        Status.ERROR -> {
                            // Falls back to a plain Exception when the error resource carries
                            // none.
                            Result.failure(resource.error ?: Exception())
                        }
                        Status.LOADING -> {
                            Result.failure(Exception())
                        }
                    }
                }
            }
        }.onEach { result ->
            // Missing user information triggers a single sign-in data request while an override is pending.
            if(result.exceptionOrNull() is AccountNoUserInformationException && !refreshRequested) {
                if (refreshOverride == true) {
                    refreshRequested = true
                    // coroutineScope waits for the launched child, so onEach suspends until the
                    // sign-in data request finishes; runCatching discards its failure.
                    coroutineScope {
                        launch {
                            runCatching {
                                getSamsungAccountSignInDataUsecase.execute()
                            }
                        }
                    }
                } else {
                    // No override pending, so no request is made and the refresh flag stays off.
                    refreshRequested = false
                }
            } else {
                refreshRequested = false
            }
            // This runs after every result, including successes, so a true override is used for
            // only one emission.
            if (refreshOverride == true) {
                refreshOverride = false
            }
        }.flowOn(Dispatchers.IO)

    fun isConnected() = NetworkUtil.isConnected(context)
    fun isSignedIn() = SamsungAccountUtil.isSignedIn(context)
}
