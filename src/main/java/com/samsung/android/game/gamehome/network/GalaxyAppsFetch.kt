/*
 * Runs one request and either returns its payload or throws: Success data is cast unchecked to
 * Resp, Empty becomes a no-display-data error, and a Failure's exception depends on whether the
 * network is available.
 */
package com.samsung.android.game.gamehome.network

import retrofit2.Response
import network.result.ResultBase
import network.result.Empty
import network.result.Failure
import network.result.Success
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException

@Suppress("UNCHECKED_CAST")
suspend fun <Resp> fetchGalaxyAppsData(isNetworkAvailable: () -> Boolean, call: suspend () -> Response<*>): Resp =
    when (val result = ResultBase.toResult(call())) {
        is Success -> result.data as Resp
        is Empty -> throw NetworkNoDisplayDataException()
        is Failure -> {
            // The Failure's cause is not examined here, and isNetworkAvailable is asked only on
            // failure, so with no network the result is always a connectivity error whatever
            // status came back.
            val nde = if (isNetworkAvailable()) {
                NetworkUnknownException(httpStatusCode = result.httpStatus)
            } else {
                NetworkNoConnectivityException()
            }

            throw nde
        }
        // ResultBase is a Java class, so the three results above are not known to be all of them.
        else -> throw IllegalStateException("unexpected result $result")
    }
