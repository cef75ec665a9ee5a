/*
 * Loads the signed-in user's game profile once a set of account and network preconditions hold.
 * loadUserProfile checks those preconditions, then either refreshes sign-in data first (when no
 * privacy-policy read version is stored) or fetches the profile directly. If the refresh reports
 * invalid acceptance, loadAcceptance stores the accepted privacy-policy version, retries sign-in
 * and starts loadUserProfile again. fetchUserProfile takes the repository's result, and
 * saveUserProfile writes the region, join time and a profile key into settings before returning
 * the UserProfile.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.Context
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.domain.usecase.retryOnAccountNoUserInformation
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetUserAcceptanceUseCase
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidAcceptanceException
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.flow
import app.util8.NetworkHelper
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps
import app.profile2.UserProfile

/**
 * When the precondition of user profile is satisfied,
 * this use case provides user profile.
 * */
class GetUserProfileUseCase(
    private val context: Context,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameLauncherSettingRepository: SettingsRepositoryOps,
    private val prepareSignInDataUseCase: GetSamsungAccountSignInDataUsecase,
    private val userDataProvider: GetUserAcceptanceUseCase,
) {
    /**
     * Preconditions run first, so a failing one throws before any sign-in refresh, network fetch
     * or settings write.
     */
    suspend fun loadUserProfile(forceFetch: Boolean): UserProfile {
        checkPreconditions()

        // A stored read version of 0 means no privacy-policy version has been recorded, so sign-in
        // data is refreshed before the profile is fetched.
        val isNotTrackedWhenSignedIn =
            gameLauncherSettingRepository.getPpReadVersion() == 0
        return if (isNotTrackedWhenSignedIn) {
            refreshSignInDataThenLoadProfile(forceFetch)
        } else {
            fetchUserProfile(forceFetch)
        }
    }

    suspend fun refreshSignInDataThenLoadProfile(forceFetch: Boolean): UserProfile {
        // runCatching holds any failure from the sign-in preparation so that its type can be
        // checked below.
        val result = runCatching { prepareSignInDataUseCase() }

        val exception = result.exceptionOrNull()
        if (exception == null) {
            return fetchUserProfile(forceFetch)
        }

        // Only an invalid-acceptance failure is recovered here; every other failure, including
        // cancellation, is rethrown unchanged.
        return if (exception is AccountInvalidAcceptanceException) {
            loadAcceptance(forceFetch, exception)
        } else {
            throw exception
        }
    }

    suspend fun loadAcceptance(
        forceFetch: Boolean,
        exception: AccountInvalidAcceptanceException,
    ): UserProfile {
        // Uses the first emission of the acceptance flow; a non-success state or a null anywhere
        // in the chain gives 0. For example, a stored version "3" gives 3 and takes the recovery
        // branch.
        val version =
            (userDataProvider().first() as? LoadState.Success)
                ?.data
                ?.privacyPolicy
                ?.version
                ?.toInt()
                ?: 0

        if (version > 0) {
            gameLauncherSettingRepository.setPpReadVersion(version, true)

            // If the retried sign-in fails, the original acceptance exception is thrown instead of
            // the new one. Cancellation is still rethrown so the coroutine can stop.
            try {
                prepareSignInDataUseCase()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                throw exception
            }

            // Starts again through loadUserProfile, so the preconditions and the read-version
            // check run again with the new version stored.
            return loadUserProfile(forceFetch)
        } else {
            throw exception
        }
    }

    suspend fun checkPreconditions() {
        if (!NetworkHelper.isNetworkConnected(context)) {
            throw NetworkNoConnectivityException()
        }
        if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
            throw AccountSignOutStatusException()
        }
        // The deletion-in-progress flag is read from the Impl's data store, so the provider passed
        // in must be that class for this cast to succeed.
        if ((saSettingProvider as SamsungAccountSettingProviderImpl).dataStore
                .getBoolean("pref_key_data_delete_processing", false)
                .first()
        ) {
            throw AccountProcessingToDeleteUserDataException()
        }
        if (saSettingProvider.getChildrenUser()) {
            throw AccountInvalidUserAgeException()
        }
        // An empty guid means user information is not yet available. fetchWithRetry's retry is
        // keyed to the exception thrown here.
        if (saSettingProvider.guid.isEmpty()) {
            throw AccountNoUserInformationException()
        }
    }

    suspend fun fetchWithRetry(forceFetch: Boolean): UserProfile {
        // The flow lambda captures this var, so after the retry callback sets it to true, every
        // later collection fetches with forceFetch true.
        var currentForceFetch = forceFetch
        return flow { emit(loadUserProfile(currentForceFetch)) }
            .retryOnAccountNoUserInformation(
                prepareSignInDataUseCase,
                "Retrying to get user profile",
            ) { currentForceFetch = true }.first()
    }

    /**
     * This use case is to get user profile.
     * @param forceFetch If you need to receive user profile right away, pass forceFetch as true.
     */
    suspend fun fetchUserProfile(forceFetch: Boolean): UserProfile {
        // Only the first value of successFlow() is used, and any later emissions from the
        // repository are ignored.
        val result =
            gameLauncherServiceRepository.fetchUserProfile(forceFetch)
                .successFlow()
                .first()
        return saveUserProfile(result)
    }

    suspend fun saveUserProfile(
        data: UserProfileResponse,
    ): UserProfile {
        saSettingProvider.setApiRegion(data.profile.apiRegion)
        gameLauncherSettingRepository.setLongValue(data.profile.initialLoginAt, "pref_key_join_data")

        val profile =
            UserProfile(
                profileImage = data.image,
                nickName = data.profile.nickname,
                reset = data.profile.reset,
                restricted = data.restricted,
            )
        // The stored key joins the image resource id and the nickname with an underscore; for
        // example, resource id 12 and nickname "Ace" give "12_Ace".
        saSettingProvider.updateUserProfile(
            "${data.image.resourceId}_${data.profile.nickname}",
        )
        return profile
    }
}
