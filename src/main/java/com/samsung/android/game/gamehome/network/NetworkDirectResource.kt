/*
 * Runs one network call and exposes its outcome as LiveData of Resource: the first initialize or
 * asLiveData call publishes loading, then fetchFromNetwork observes the LiveData from createCall
 * and maps each response kind to success or an error type. Subclasses supply createCall and
 * processResponse, and may override getErrorTypeOnSuccessResponse to reject a success body and
 * onFetchFailed to react to transport errors. Because LiveData values are set with setValue, which
 * must run on the main thread, initialize and asLiveData must be called there.
 */
package com.samsung.android.game.gamehome.network

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.manager.NetworkCallCountManager
import app.util8.TestUtils
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import java.net.SocketTimeoutException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// RequestType: Type for the API response
abstract class NetworkDirectResource<ResultType, RequestType>: KoinComponent {
    private val result = MutableLiveData<Resource<ResultType>>()
    private val requestHeader: RequestHeader by inject()
    /**
     * Guards initialize so the loading state and the call happen at most once per instance; later
     * asLiveData calls just return the same result.
     */
    private var initialized = false

    fun initialize() {
        if (initialized) {
            return
        }
        initialized = true

        result.value = Resource.loading(null)
        fetchFromNetwork()
    }

    private fun fetchFromNetwork() {
        val apiResponse = createCall()
        if (TestUtils.isTestMode()) {
            // The call count, keyed by the concrete subclass's simple name, is recorded only when
            // TestUtils.isTestMode() returns true.
            NetworkCallCountManager.addCallCount(this::class.java.simpleName)
        }
        apiResponse.observeOnce(object : Observer<ApiResponse<RequestType>> {
            override fun onChanged(response: ApiResponse<RequestType>) {
                when (response) {
                    is ApiSuccessResponse -> {
                        // A success still becomes an error when the subclass check reports
                        // anything other than NONE; the header info is logged alongside to help
                        // trace it.
                        val errorType = getErrorTypeOnSuccessResponse(response as ApiSuccessResponse<RequestType>)
                        if (errorType != NetworkErrorType.NONE) {
                            GLog.e("Error : $errorType")
                            GLog.e("Header Info : ${requestHeader.headerInfo}")
                            setValue(Resource.error(errorType))
                        } else {
                            setValue(Resource.success(processResponse(response)))
                        }
                    }
                    is ApiEmptyResponse -> {
                        GLog.e("Empty response")
                        setValue(Resource.error(NetworkErrorType.NETWORK_NO_DISPLAY_DATA))
                    }
                    is ApiErrorResponse -> {
                        // onFetchFailed runs before the error is published, so subclass handling
                        // happens before observers receive the error state.
                        onFetchFailed()
                        GLog.e("Error response : ${response.error.message}")
                        // NoConnectivityException, the type ConnectivityInterceptorImpl throws
                        // when offline, maps to NETWORK_NO_NETWORK, a socket timeout maps to
                        // NETWORK_TIME_OUT, and any other exception maps to NETWORK_UNKNOWN.
                        when (response.error) {
                            is NoConnectivityException -> setValue(
                                Resource.error(NetworkErrorType.NETWORK_NO_NETWORK)
                            )
                            is SocketTimeoutException -> setValue(
                                Resource.error(NetworkErrorType.NETWORK_TIME_OUT)
                            )
                            else -> setValue(
                                Resource.error(NetworkErrorType.NETWORK_UNKNOWN)
                            )
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        // Skips the assignment when the current value equals the new one, so observers are not
        // notified again with an equal Resource.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> {
        initialize()
        return result
    }

    @MainThread
    protected abstract fun processResponse(response: ApiSuccessResponse<RequestType>): ResultType

    @MainThread
    protected open fun getErrorTypeOnSuccessResponse(response: ApiSuccessResponse<RequestType>): IErrorType {
        return NetworkErrorType.NONE
    }

    @MainThread
    protected open fun onFetchFailed() {
    }
}
