/*
 * Loads the signed-in user's profile through a switch map built by createSwitchMap over the
 * account GUID LiveData. Each run checks, in order, connectivity, sign-in, pending user-data
 * deletion, invalid user age and an empty user id. The first check that fails is posted as an
 * error and the run stops. Only when all checks pass does it observe the repository's profile
 * fetch with the lambda's forceRefresh argument. handleProfileResult maps a successful response
 * into a UserProfile, stores the API region and a display key in the account provider, and then
 * posts the profile. The account setting observer is registered in init and unregistered in
 * onRelease.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import kotlinx.coroutines.runBlocking
import org.koin.core.component.inject

/**
 * [GetUserProfileTask] fetches a user profile
 */
class GetUserProfileTask(initValue: Boolean) : UseCase<Resource2<UserProfile>, Boolean>(initValue) {
    private val context by inject<Context>()
    private val gameLauncherRepository by inject<GameLauncherServiceRepository>()
    private val accountSettings by inject<AccountSettings>()
    private val accountProvider by inject<SamsungAccountSettingProvider>()
    private val accountUtil by inject<AccountUtil>()

    /**
     * Listening starts at construction and is stopped only in onRelease.
     */
    init {
        accountProvider.registerSettingObserver()
    }

    /**
     * The guid value is ignored by the lambda; only forceRefresh is forwarded to the repository.
     */
    override fun doTask(eventValue: Boolean): LiveData<Resource2<UserProfile>> {
        return createSwitchMap(
            accountProvider.guidAsLiveData
        ) { _, forceRefresh ->

            if (!isNetworkAvailable()) {
                // Connectivity is checked first, so an offline user who is also signed out gets
                // NetworkNoConnectivityException, not the sign-out error.
                liveData.postValue(Resource2.error(cause = NetworkNoConnectivityException()))
                return@createSwitchMap
            }
            if (!isSignedIn()) {
                liveData.postValue(
                    Resource2.error(cause = AccountSignOutStatusException())
                )
                return@createSwitchMap
            }
            if (accountSettings.isDeletingUserData()) {
                liveData.postValue(
                    Resource2.error(
                        cause = AccountProcessingToDeleteUserDataException()
                    )
                )
                return@createSwitchMap
            }
            if (accountSettings.isInvalidUserAge()) {
                liveData.postValue(
                    Resource2.error(cause = AccountInvalidUserAgeException())
                )
                return@createSwitchMap
            }
            // This is reached only when the user is signed in, not deleting data, and of valid
            // age; an empty stored id still blocks the request.
            if (accountSettings.getUserId().isEmpty()) {
                liveData.postValue(
                    Resource2.error(cause = AccountNoUserInformationException())
                )
                return@createSwitchMap
            }

            UseCaseRunner.observe(gameLauncherRepository.fetchUserProfile(forceRefresh).asResourceLiveData()) { result ->
                handleProfileResult(result)
            }
        }
    }

    /**
     * Runs once for each value the repository fetch emits; loading and errors are passed through
     * unchanged.
     */
    private fun handleProfileResult(result: Resource2<*>) {
        when (result.status) {
            ResourceStatus.LOADING -> {
                liveData.postValue(Resource2.loading())

            }
            ResourceStatus.ERROR -> {
                liveData.postValue(Resource2.error(cause = result.error))
            }
            ResourceStatus.SUCCESS -> {
                (result.data as UserProfileResponse?)?.let {
                    val profile = it.profile
                    // runBlocking blocks the calling thread until the suspending region update
                    // finishes, so the region is stored before the profile is posted.
                    runBlocking { accountProvider.setApiRegion(profile.apiRegion) }
                    val image = it.image
                    // A non-numeric resourceId such as "abc" becomes profileImage -1; "12" becomes
                    // 12.
                    UserProfile(
                        profileImage = image.resourceId.toIntOrNull() ?: -1,
                        nickName = profile.nickname,
                        reset = profile.reset,
                        restricted = it.restricted
                    ).apply {
                        // The key is built from the raw resourceId string, not the parsed int,
                        // together with the nickname, and is stored in the provider before
                        // observers are notified.
                        val displayId = SetUserProfileTask.buildKey(SetUserProfileTask.EventParam(image.resourceId, profile.nickname))
                        accountProvider.userProfile = displayId
                        liveData.postValue(Resource2.success(this))
                    }

                } ?: run {
                    // A success with no body is reported as NetworkNoDisplayDataException instead
                    // of success.
                    liveData.postValue(Resource2.error(cause = NetworkNoDisplayDataException()))
                }
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        // Balances the registration in init; without it the settings listener outlives this task.
        accountProvider.unregisterSettingObserver()
    }

    /**
     * Checked on each switch-map run rather than cached, so a sign-out between runs is picked up.
     */
    fun isSignedIn(): Boolean {
        return accountUtil.isSignedIn(context)
    }

    fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isNetworkAvailable(context)
    }
}
