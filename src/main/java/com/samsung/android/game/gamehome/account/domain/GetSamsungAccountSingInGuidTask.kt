/*
 * Exchanges a Samsung account access token for a sign-in GUID through GameLauncherApiService and
 * reports the outcome as a Resource on the inherited liveData. doTask publishes loading first,
 * then maps the service reply to success or to one of two error types. Only a success writes to
 * SamsungAccountSettingProvider, storing the expiry, the GUID and the token that was sent.
 */
package com.samsung.android.game.gamehome.account.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.ApiEmptyResponse
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetSignInResponse
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetSamsungAccountSingInGuidTask(eventParam: EventParam) : UseCase<Resource<GetSignInResponse>,
        EventParam>(eventParam) {

    /**
     * Both dependencies come from Koin through lazy inject, so they are resolved on first use
     * inside doTask.
     */
    private val gameLauncherApiService by inject<GameLauncherApiService>()
    private val samsungAccountSettingProvider by inject<SamsungAccountSettingProvider>()

    override fun doTask(eventValue: EventParam): LiveData<Resource<GetSignInResponse>> {
        liveData.value = Resource.loading(null)
        val body = GetSignInRequestBody(
            accessToken = eventValue.accessToken,
            apiServerUrl = eventValue.apiServerUrl
        )
        gameLauncherApiService.getSamsungAccountSignInGuid(body).observeOnce(
            Observer {
                when (it) {
                    is ApiSuccessResponse -> {
                        GLog.d("ApiSuccessResponse")
                        // setValue notifies active observers at once, so they run before the three
                        // settings below are stored.
                        liveData.value = Resource.success(it.body)
                        it.body.let { body ->
                            samsungAccountSettingProvider.setSamsungAccountTokenExpiresIn(
                                body.expressIn
                            )
                            samsungAccountSettingProvider.setSamsungAccountGuid(body.guid)
                            // The token saved here is the one from EventParam, not a value from
                            // the response.
                            samsungAccountSettingProvider.setSamsungAccountExpiredAccessToken(
                                eventValue.accessToken
                            )
                        }
                    }
                    is ApiErrorResponse -> {
                        GLog.e("ApiErrorResponse")
                        // Whatever the error, the Resource carries NETWORK_UNKNOWN.
                        liveData.value = Resource.error(NetworkErrorType.NETWORK_UNKNOWN)
                    }
                    is ApiEmptyResponse -> {
                        GLog.e("ApiEmptyResponse")
                        // An empty body is treated as an error with NETWORK_NO_DISPLAY_DATA, not
                        // as a success with null data.
                        liveData.value = Resource.error(NetworkErrorType.NETWORK_NO_DISPLAY_DATA)
                    }
                }
            }
        )
        // Callers observe this LiveData for the loading state and the later outcome.
        return liveData
    }

    /**
     * Input for one run: the token to exchange and the API server URL, both copied into
     * GetSignInRequestBody.
     */
    data class EventParam(
        val accessToken: String,
        val apiServerUrl: String
    )
}
