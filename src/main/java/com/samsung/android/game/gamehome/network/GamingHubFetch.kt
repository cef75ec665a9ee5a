/*
 * Runs one request and returns its payload as Resp or throws a network exception. Exceptions from
 * call, other than cancellation, become a Failure and are mapped like failed responses, and a
 * successful payload carrying a GameLauncherResponseHeader can still fail through its errorType.
 */
package com.samsung.android.game.gamehome.network

import retrofit2.Response
import network.result.Empty
import network.result.Failure
import network.result.ResultBase
import network.result.Success
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkTimeOutException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

@Suppress("UNCHECKED_CAST")
suspend fun <Resp> fetchGamingHubData(call: suspend () -> Response<*>): Resp {
    val result: ResultBase = try {
        ResultBase.toResult(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e, null)
    }
    return when (result) {
        is Success -> {
            val apiPayload = result.data
            // Payloads that are not headers skip the check; for a header, a non-null errorType is
            // thrown instead of returning it.
            val header = apiPayload as? GameLauncherResponseHeader
            val responseHeaderException = if (header != null) {
                with(GameLauncherResponseHeader) { header.errorType() }
            } else {
                null
            }
            if (responseHeaderException != null) {
                throw responseHeaderException
            }
            // The cast is unchecked, so a wrong Resp only fails where the caller uses the value.
            apiPayload as Resp
        }
        is Empty -> throw NetworkNoDisplayDataException()
        is Failure -> {
            // Connectivity and timeout causes get their own exceptions; any other cause is wrapped
            // with the result's HTTP status and the original exception.
            val nde = when (result.cause) {
                is NoConnectivityException -> {
                    NetworkNoConnectivityException()
                }

                is SocketTimeoutException -> {
                    NetworkTimeOutException()
                }

                else -> {
                    NetworkUnknownException(
                        httpStatusCode = result.httpStatus,
                        exception = result.cause
                    )
                }
            }
            throw nde
        }
        // ResultBase is a Java class, so the three results above are not known to be all of them.
        else -> throw IllegalStateException("unexpected result $result")
    }
}
