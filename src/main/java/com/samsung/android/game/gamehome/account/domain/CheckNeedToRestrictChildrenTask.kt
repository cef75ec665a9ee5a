/*
 * Decides whether the signed-in account belongs to a child whose game use is restricted, and
 * delivers that answer as a Resource through the use case's LiveData. doTask first stops with an
 * error when the device is signed out or offline. When isRestrictionChecked() is false it answers
 * from the stored settings. Otherwise it opens a mobile service session and reads the country code
 * and birth date from its profile and auth APIs. Those values go to the game launcher service, and
 * its answer is saved in AccountSettings and posted. The mobileServiceSession field is shared by
 * doTask, createSession, the connection callback and release; release disconnects it.
 */
package com.samsung.android.game.gamehome.account.domain

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.model.SesException
import com.samsung.android.game.gamehome.account.model.SesInvalidApiException
import com.samsung.android.game.gamehome.account.model.SesNoApiResultException
import com.samsung.android.game.gamehome.account.model.SesNoUserInfoException
import com.samsung.android.game.gamehome.account.model.SesNotAuthorizedException
import com.samsung.android.game.gamehome.account.model.SesNotConnectedException
import com.samsung.android.game.gamehome.account.model.SesNotInitializedException
import com.samsung.android.game.gamehome.account.model.SesNotSupportedApiException
import com.samsung.android.game.gamehome.account.model.SesUnknownException
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import com.samsung.android.sdk.mobileservice.ApiResult
import com.samsung.android.sdk.mobileservice.SeMobileServiceSession
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionFactory
import com.samsung.android.sdk.mobileservice.auth.AuthApi
import com.samsung.android.sdk.mobileservice.profile.ProfileApi
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException
import org.koin.core.component.inject
import java.util.HashMap

/**
 * A use case that takes no input and emits Resource<ResultRestrictionInfo>; every branch of doTask
 * returns the same inherited liveData, so results come later through setResult or postResult.
 */
class CheckNeedToRestrictChildrenTask(unit: Unit) :
        UseCase<Resource<CheckNeedToRestrictChildrenTask.ResultRestrictionInfo>, Unit>(unit) {

    private val settingsGameLauncher: GameLauncherSettings by inject()
    private val accountSetting: AccountSettings by inject()
    /**
     * Null until the first remote check; doTask creates a session only while this is null, and
     * release disconnects it.
     */
    private var mobileServiceSession: SeMobileServiceSession? = null
    private val context: Context by inject()
    private val gameLauncherService: GameLauncherServiceRepository by inject()

    /**
     * The branches are tried in order: sign-in, then connectivity, then the stored restriction
     * flag. Only the else branch does remote work, and it returns liveData at once with nothing
     * set yet.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource<ResultRestrictionInfo>> {
        return when {
            !AccountUtil.isSignedIn(context) -> {
                Logger.e("account not signed")
                setResult(Resource.error(AccountSignOutStatusException()))
                liveData
            }
            !NetworkUtils.isConnected(context) -> {
                Logger.e("network no data connected")
                setResult(Resource.error(NetworkNoConnectivityException()))
                liveData
            }
            // When isRestrictionChecked() is false, no session or network call is made, and the
            // stored isChildren and age limit are returned as a success.
            !accountSetting.isRestrictionChecked() -> {
                val resultRestrictionInfo = ResultRestrictionInfo(accountSetting.isChildren(), accountSetting.getAgeLimit())
                setResult(Resource.success(resultRestrictionInfo))
                liveData
            }
            else -> {
                // If a session already exists, nothing new is started and the caller only gets the
                // existing liveData, which later results will reach.
                if (mobileServiceSession == null) {
                    // This lambda is the onResult that the connection callback invokes once with
                    // either an error or the user's country and birth date.
                    mobileServiceSession = createSession { userInfoResource: Resource<UserInfo> ->
                        when {
                            userInfoResource.isError() -> {
                                postResult(Resource.error(userInfoResource.error))
                            }
                            else -> {
                                val userInfo: UserInfo? = userInfoResource.data
                                if (userInfo == null) {
                                    postResult(Resource.error(SesNoUserInfoException()))
                                } else {
                                    // run makes the UserInfo fields visible by name; the birthday
                                    // is stored before the server call, so it is saved even if
                                    // that call fails.
                                    val userAgeInvalidation: LiveData<Resource2<UserAgeInvalidationResponse>> = userInfo.run {
                                        // The three parts are joined with no separator, so year
                                        // "2010", month "03" and day "07" give "20100307".
                                        val birthDay = "$year$month$day"
                                        accountSetting.setBirthday(birthDay)

                                        gameLauncherService.submitFeedback(
                                                countryCode,
                                                year,
                                                month,
                                                day
                                        ).asResourceLiveData()
                                    }

                                    // Each status the server call emits is forwarded: LOADING as
                                    // loading, ERROR as an error, and SUCCESS as stored and posted
                                    // restriction info.
                                    UseCaseRunner.observe(userAgeInvalidation) { resource ->
                                        when (resource.status) {
                                            ResourceStatus.SUCCESS -> {
                                                val userAgeInvalidationResponse: UserAgeInvalidationResponse? = resource.data
                                                when (userAgeInvalidationResponse) {
                                                    // A success with no response body is reported as
                                                    // NoItemsException, not as success.
                                                    null -> postResult(Resource.error(NoItemsException()))
                                                    else -> {
                                                        val isChildren: Boolean = userAgeInvalidationResponse.isChildren
                                                        val ageLimit: Int = userAgeInvalidationResponse.ageLimit

                                                        // Age limit, child flag and check time are written
                                                        // before the result is posted, so readers of
                                                        // AccountSettings see the new values.
                                                        accountSetting.setChildren(isChildren)
                                                        accountSetting.setAgeLimit(ageLimit)
                                                        accountSetting.setLastCheckedTime(System.currentTimeMillis())
                                                        // The restriction flag is only ever set to true
                                                        // here; a non-child result leaves whatever value
                                                        // GameLauncherSettings already held.
                                                        if (isChildren) {
                                                            settingsGameLauncher.setNeedToRestrict(true)
                                                        }

                                                        val resultInfo = ResultRestrictionInfo(isChildren, ageLimit)
                                                        postResult(Resource.success(resultInfo))
                                                    }
                                                }
                                            }
                                            // The exception is forwarded when it implements
                                            // IErrorType; any other exception, or none, becomes
                                            // ErrorType.UNKNOWN.
                                            ResourceStatus.ERROR -> postResult(Resource.error(resource.exception as? IErrorType ?: ErrorType.UNKNOWN))
                                            ResourceStatus.LOADING -> {
                                                postResult(Resource.loading())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                liveData
            }
        }
    }

    /**
     * Disconnects only a session that reports itself connected, after the base class release.
     */
    override fun release() {
        super.release()
        mobileServiceSession?.let {
            if (it.isConnected()) it.disconnect()
        }
    }

    /**
     * Country code and birth date parts as strings, copied straight from the auth and profile API
     * results.
     */
    data class UserInfo(
            val countryCode: String,
            val year: String,
            val month: String,
            val day: String
    )

    /**
     * The answer emitted to observers, built either from stored settings or from the server
     * response.
     */
    data class ResultRestrictionInfo(
            val isChildren: Boolean,
            val ageLimit: Int
    )

    /**
     * Builds the session with both services it needs and connects it; the result arrives through
     * the callback from getConnectionResultCallback, not through the return value.
     */
    private fun createSession(
            onResult: (Resource<UserInfo>) -> Unit
    ): SeMobileServiceSession {
        return SeMobileServiceSessionFactory(context, getConnectionResultCallback(onResult))
                .addService("ProfileService")
                .addService("AuthService")
                .setAppId("APP_ID_PLACEHOLDER")
                .build()
                .also {
                    // Assigned before connect(), so a connection callback that runs before this
                    // returns finds the session.
                    mobileServiceSession = it
                    it.connect()
                }
    }

    private fun getConnectionResultCallback(
            onResult: (Resource<UserInfo>) -> Unit
    ): SeMobileServiceSession.ConnectionResultCallback {
        return object : SeMobileServiceSession.ConnectionResultCallback {

            /**
             * Reads the session from the field rather than a parameter, which is why createSession
             * assigns the field before connect().
             */
            override fun onSuccess(capabilities: HashMap<String, Int>, isSupported: Boolean) {
                val session = mobileServiceSession
                when (session) {
                    null -> {
                        onResult.invoke(Resource.error(SesNotInitializedException()))
                    }
                    else -> {
                        try {
                            // Both services must be supported and connected before either API is
                            // called; otherwise SesInvalidApiException is reported.
                            if (!(isAuthServiceAvailable(session) && isProfileServiceAvailable(session))) {
                                onResult.invoke(Resource.error(SesInvalidApiException()))
                            } else {
                                val profileResult: ApiResult<ProfileApi.Profile>? =
                                        ProfileApi(session).getProfile()
                                val authResult: ApiResult<AuthApi.AccountInfo>? =
                                        AuthApi(session).getAccountInfo()
                                when {
                                    // Only the profile status code is logged, and it reads null
                                    // when profileResult itself is null.
                                    authResult == null || profileResult == null -> {
                                        Logger.e("status error code: ${profileResult?.status?.code}")
                                        onResult.invoke(Resource.error(SesNoApiResultException()))
                                    }
                                    !(isAuthSuccess(authResult) && isProfileSuccess(profileResult)) -> {
                                        // An error is reported unless both results succeeded
                                        onResult.invoke(Resource.error(SesNoApiResultException()))
                                    }
                                    else -> {
                                        // Country comes from the account info and the date parts
                                        // from the profile's birth date.
                                        val userInfo = UserInfo(
                                                authResult.result.countryCode,
                                                profileResult.result.birthDate.year,
                                                profileResult.result.birthDate.month,
                                                profileResult.result.birthDate.day)
                                        onResult.invoke(Resource.success(userInfo))
                                    }
                                }
                            }
                        } catch (exception: Exception) {
                            Logger.e("SeMobileServiceSession exception: $exception")
                            // SDK exceptions thrown by the calls above are mapped to the app's own
                            // Ses types; any other exception becomes SesUnknownException.
                            val sesException: SesException = when (exception) {
                                is NotConnectedException -> {
                                    SesNotConnectedException()
                                }
                                is NotAuthorizedException -> {
                                    SesNotAuthorizedException()
                                }
                                is NotSupportedApiException -> {
                                    SesNotSupportedApiException()
                                }
                                else -> {
                                    SesUnknownException()
                                }
                            }
                            onResult.invoke(Resource.error(sesException))
                        }
                    }
                }
            }

            /**
             * Every connection failure code is reported as the same UnknownException; the code
             * itself only appears in the log.
             */
            override fun onFailure(resultCode: Int) {
                Logger.e("ConnectionResult-onFail(): $resultCode")
                onResult.invoke(Resource.error(UnknownException()))
            }
        }
    }

    /**
     * True only when the AuthApi is supported and the AuthService is connected in this session.
     */
    private fun isAuthServiceAvailable(session: SeMobileServiceSession): Boolean {
        return session.isSupportedApi("AuthApi") &&
                session.isServiceConnected("AuthService")
    }

    private fun isProfileServiceAvailable(session: SeMobileServiceSession): Boolean {
        return session.isSupportedApi("ProfileApi") &&
                session.isServiceConnected("ProfileService")
    }

    /**
     * Only a status code of exactly 1 counts as success here and in isProfileSuccess; any other
     * code sends onSuccess into its error branch.
     */
    private fun isAuthSuccess(authResult: ApiResult<AuthApi.AccountInfo>): Boolean {
        return authResult.status.code == 1
    }

    private fun isProfileSuccess(profileResult: ApiResult<ProfileApi.Profile>): Boolean {
        return profileResult.status.code == 1
    }
}
