/*
 * Fetches the signed-in account's profile image URL through a mobile service session. doTask sets
 * loading, then checks sign-in and data connectivity; if either check fails, it sets an error and
 * returns at once. Otherwise it connects the session, and the result arrives later in the
 * connection callback. That callback caches the URL in the setting provider and posts success, or
 * posts an error. The session is built at construction with this callback, and onRelease
 * disconnects it.
 */
package com.samsung.android.game.gamehome.account.domain

import android.content.Context

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.account.SamsungAccountUtil
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.sdk.mobileservice.SeMobileServiceSession
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionFactory
import com.samsung.android.sdk.mobileservice.profile.ProfileApi

import java.util.HashMap

import org.koin.core.component.inject

class GetSamsungAccountProfileImageTask(unit: Unit) : UseCase<Resource<String>, Unit>(unit) {
    private val context by inject<Context>()
    private val samsungAccountSettingProvider by inject<SamsungAccountSettingProvider>()

    /**
     * The callback reads this property. It is assigned at construction, before doTask can call
     * connect() and trigger the callback.
     */
    private val session = SeMobileServiceSessionFactory(context, getConnectionResultCallback())
        .addService("ProfileService")
        .setAppId("YOUR_APP_ID")
        .build()

    override fun doTask(eventValue: Unit): LiveData<Resource<String>> {
        setResult(Resource.loading())

        if (!SamsungAccountUtil.isSamsungAccountSigned(context)) {
            GLog.e("account not signed")
            setResult(Resource.error(ErrorType.NOT_SUPPORTED_STATE))
            // On these early exits the error is set synchronously and the session is never
            // connected.
            return liveData
        }

        if (!NetworkUtil.isDataConnected(context)) {
            GLog.e("network no data connected")
            setResult(Resource.error(ErrorType.NOT_SUPPORTED_STATE))
            return liveData
        }

        session.connect()

        return liveData
    }

    private fun getConnectionResultCallback(): SeMobileServiceSession.ConnectionResultCallback {

        return object : SeMobileServiceSession.ConnectionResultCallback {

            override fun onSuccess(
                serviceStatus: HashMap<String, Int>,
                allServiceConnected: Boolean,
            ) {
                try {

                    // Both the API and the service must be available; otherwise NOT_SUPPORTED is
                    // posted and no profile request is made.
                    if (!session.isSupportedApi("ProfileApi") ||
                        !session.isServiceConnected("ProfileService")) {
                        // Callback results use postValue, which LiveData accepts from any thread.
                        liveData.postValue(Resource.error(ErrorType.NOT_SUPPORTED))
                        return
                    }
                    val profileImageUrl = ProfileApi(session).getProfileImageUrl()
                    // status code 1 means the request succeeded
                    if (profileImageUrl != null && profileImageUrl.status?.code == 1) {
                        val result = profileImageUrl.result
                        // The URL is cached in the setting provider before the success value is
                        // posted.
                        samsungAccountSettingProvider.accountProfileImage = result
                        liveData.postValue(Resource.success(result))

                    } else {
                        GLog.e("status error code: ${profileImageUrl?.status?.code}")
                        liveData.postValue(Resource.error(ErrorType.NOT_SUPPORTED_STATE))
                    }
                } catch (e: Exception) {
                    // Any exception from the session or ProfileApi is reported as NOT_SUPPORTED,
                    // the same as a failed connection.
                    GLog.e("SeMobileServiceSession exception: $e")
                    liveData.postValue(Resource.error(ErrorType.NOT_SUPPORTED))
                }
            }

            override fun onFailure(reason: Int) {
                GLog.e("ConnectionResult-onFail()")
                liveData.postValue(Resource.error(ErrorType.NOT_SUPPORTED))
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        session.disconnect()
    }

}
