/*
 * Decides whether the signed-in user must be treated as a child and what age limit applies, and
 * emits that as a single ResultRestrictionInfo. invoke first checks sign-in and network. It then
 * either returns stored values or, when the setting provider says a check is required, opens a
 * mobile service session whose callback sends the account country and birth date into a channel
 * flow. That data is saved and submitted to the game launcher service repository, and the reply's
 * child flag, age limit and check time are stored. The session field is shared by the flow, its
 * callback and the cleanup, which disconnects it when collection ends.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.model.SesException
import com.samsung.android.game.gamehome.account.model.SesInvalidApiException
import com.samsung.android.game.gamehome.account.model.SesNoApiResultException
import com.samsung.android.game.gamehome.account.model.SesNotAuthorizedException
import com.samsung.android.game.gamehome.account.model.SesNotConnectedException
import com.samsung.android.game.gamehome.account.model.SesNotInitializedException
import com.samsung.android.game.gamehome.account.model.SesNotSupportedApiException
import com.samsung.android.game.gamehome.account.model.SesUnknownException
import com.samsung.android.game.gamehome.account.setting.AccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.sdk.mobileservice.ApiResult
import com.samsung.android.sdk.mobileservice.SeMobileServiceSession
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionFactory
import com.samsung.android.sdk.mobileservice.auth.AuthApi
import com.samsung.android.sdk.mobileservice.profile.ProfileApi
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.*

class CheckNeedToRestrictChildrenUseCase(
    private val settingProvider: AccountSettingProvider,
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {

    // The upstream emits one value, so flatMapLatest only picks between the remote check and the
    // cached values. onStart runs its checks before that emit. flowOn moves all of it, including
    // settings reads and session work, onto Dispatchers.IO.
    operator fun invoke(): Flow<ResultRestrictionInfo> = flow {
        emit(settingProvider.isRestrictionRequired())
    }.flatMapLatest { isNeedToCheckAge ->
        if (isNeedToCheckAge) {
            return@flatMapLatest getRestrictChildrenData()
        } else {
            // When no check is required, the previously saved child flag and age limit are emitted
            // without contacting any service.
            val isChildren = settingProvider.isChildren()
            val ageLimit = settingProvider.getAgeLimit()
            return@flatMapLatest flowOf(
                ResultRestrictionInfo(
                    isChildren = isChildren,
                    ageLimit = ageLimit
                )
            )
        }
    }.onStart {
        // An exception thrown here ends the flow before any setting is read; when the user is
        // signed out and offline, the collector sees the sign-out error.
        if (!isSignedIn()) {
            Logger.log("account not signed")
            throw AccountSignOutStatusException()
        }

        if (!isNetworkConnected()) {
            Logger.log("network no data connected")
            throw NetworkNoConnectivityException()
        }

    }.flowOn(Dispatchers.IO)

    private fun getRestrictChildrenData(): Flow<ResultRestrictionInfo> = channelFlow<Result<UserInfo>> {
        // Values come only from the connection callback. awaitClose keeps the producer alive until
        // the callback closes the channel or the collector cancels, then disconnects a
        // still-connected session.
        session = createSession(this)

        awaitClose {
            if (session?.isConnected() == true) {
                session?.disconnect()
            }
        }
    }.map { accountResult ->

        val (countryCode, year, month, day) = accountResult.getOrThrow()
        // A failure Result from the callback is rethrown by getOrThrow above, ending the flow with
        // that exception. The birth date strings are joined without separators, e.g. "1990", "05",
        // "07" become "19900507".
        val birthDay = year + month + day
        settingProvider.saveBirthday(birthDay)
        // This waits for the first response that is not Loading and skips any earlier ones.
        gameLauncherServiceRepository
            .submitFeedback(countryCode, year, month, day)
            .filter { gameLauncherServiceResponse ->
                gameLauncherServiceResponse !is LoadState.Loading
            }
            .first()

    }.transform { gameLauncherServiceResource ->
        val isChildren: Boolean
        val ageLimit: Int
        // Only Success assigns isChildren and ageLimit; the other branches throw, which keeps the
        // vals definitely assigned and means the last checked time is saved only after a
        // successful reply.
        when (gameLauncherServiceResource) {
            is LoadState.Error -> {
                throw gameLauncherServiceResource.exception
            }

            is LoadState.Loading -> {
                // Loading replies are filtered out before first(), so this branch ends the flow
                // with a plain Exception only if one still arrives.
                throw java.lang.Exception()
            }

            is LoadState.Success -> {
                // A Success with null data fails with NoItemsException and nothing is saved.
                val invalidationResponse = gameLauncherServiceResource.data ?: throw NoItemsException()

                isChildren = invalidationResponse.isChildren
                ageLimit = invalidationResponse.ageLimit

                settingProvider.saveIsChildren(isChildren)
                settingProvider.saveAgeLimit(ageLimit)
            }
        }
        settingProvider.saveLastCheckedTime(System.currentTimeMillis())
        emit(ResultRestrictionInfo(isChildren = isChildren, ageLimit = ageLimit))
    }.onCompletion {
        // Runs on normal completion, error or cancellation; the isConnected check skips the
        // disconnect when the session is no longer connected.
        if (session?.isConnected() == true) {
            session?.disconnect()
        }
    }

    // Assigned in getRestrictChildrenData and read by the callback. createSession also assigns it
    // before connect(), so a callback arriving early sees the session.
    private var session: SeMobileServiceSession? = null
    // Builds a session with the profile and auth services. The also block stores it in session
    // before connect(), and the callback created here reports into the given producer.
    private fun createSession(channel: ProducerScope<Result<UserInfo>>): SeMobileServiceSession =
        SeMobileServiceSessionFactory(context, createConnectionCallback(channel)).addService("ProfileService").addService("AuthService").setAppId("YOUR_APP_ID").build().also { session = it; it.connect() }

    private fun isNetworkConnected(): Boolean = NetworkUtil.isConnected(context)

    private fun isSignedIn(): Boolean {
        return AccountUtil.isSignedIn(context)
    }

    // Each outcome is sent to the channel as a Result. Only the success path closes the channel; a
    // failure is rethrown downstream by getOrThrow, which ends the flow.
    private fun createConnectionCallback(channel: ProducerScope<Result<UserInfo>>) = object : SeMobileServiceSession.ConnectionResultCallback {
        override fun onSuccess(result: HashMap<String, Int>, isSuccess: Boolean) {
            // Copies the field into a local so the null check holds for the rest of the call.
            val session = session
            if (session == null) {
                channel.trySendBlocking(Result.failure(SesNotInitializedException()))
            } else {
                try {
                    // Both APIs must be supported and their services connected; otherwise
                    // SesInvalidApiException is thrown and, being a SesException, passes through
                    // createSesException unchanged.
                    if (!isAuthApiAvailable(session) || !isProfileApiAvailable(session)) {
                        throw SesInvalidApiException()
                    }

                    val profileResult = profileResult(session)
                    val authResult = authResult(session)
                    // Logging uses safe calls because either result may be null here.
                    if (authResult == null || profileResult == null) {
                        Logger.log("status error code: ${profileResult?.status?.code}")
                        throw SesNoApiResultException()
                    }

                    // Country and birth date are read only when both statuses pass their checks;
                    // otherwise SesUnknownException is sent without closing the channel.
                    if (checkAuthResult(authResult) && checkProfileResult(profileResult)) {
                        val countryCode = authResult.result.countryCode
                        val birthdayResult = profileResult.result.birthDate
                        val year = birthdayResult.year
                        val month = birthdayResult.month
                        val day: String = birthdayResult.day
                        val userInfo = UserInfo(countryCode, year, month, day)
                        channel.trySendBlocking(Result.success(userInfo))
                        channel.close()
                    } else {
                        channel.trySendBlocking(Result.failure(SesUnknownException()))
                    }
                } catch (throwable: Exception) {
                    Logger.log("SeMobileServiceSession exception: $throwable")
                    channel.trySendBlocking(Result.failure(createSesException(throwable)))
                }
            }
        }

        override fun onFailure(errorCode: Int) {
            Logger.log("ConnectionResult-onFail(): $errorCode")
            channel.trySendBlocking(Result.failure(UnknownException()))
        }
    }

    private fun isAuthApiAvailable(session: SeMobileServiceSession): Boolean = session.isSupportedApi("AuthApi") && session.isServiceConnected("AuthService")

    private fun isProfileApiAvailable(session: SeMobileServiceSession): Boolean = session.isSupportedApi("ProfileApi") && session.isServiceConnected("ProfileService")

    // Maps SDK exceptions to their Ses counterparts. Ses exceptions raised inside the callback are
    // kept, and anything else becomes SesUnknownException.
    private fun createSesException(throwable: Exception): SesException = when (throwable) {
        is NotConnectedException -> SesNotConnectedException()
        is NotAuthorizedException -> SesNotAuthorizedException()
        is NotSupportedApiException -> SesNotSupportedApiException()
        is SesException -> throwable
        else -> SesUnknownException()
    }

    private fun authResult(session: SeMobileServiceSession): ApiResult<AuthApi.AccountInfo>? =
        AuthApi(session).getAccountInfo()

    private fun profileResult(session: SeMobileServiceSession): ApiResult<ProfileApi.Profile>? =
        ProfileApi(session).getProfile()

    // A status code of 1 is the only value treated as success; any other code makes the callback
    // send SesUnknownException.
    private fun checkAuthResult(result: ApiResult<AuthApi.AccountInfo>) =
        result.status.code == 1

    private fun checkProfileResult(result: ApiResult<ProfileApi.Profile>) =
        result.status.code == 1

    // Destructured in declaration order as country code, year, month and day, all strings passed
    // on to submitFeedback.
    data class UserInfo(val countryCode: String, val year: String, val month: String, val day: String)
    data class ResultRestrictionInfo(val isChildren: Boolean, val ageLimit: Int)
}
