/*
 * Unwraps a gateway envelope fetched through fetchGamingHubData, returning its data only when code
 * is zero and data is present.
 */
package com.samsung.android.game.gamehome.network

import retrofit2.Response
import com.samsung.android.game.gamehome.network.stella.model.StellaGatewayResponse
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException

suspend fun <Data> fetchStellaGatewayData(call: suspend () -> Response<*>): Data {
    val response: StellaGatewayResponse<Data> = fetchGamingHubData(call)
    // A nonzero code is passed on as a string, so code 3 becomes resultCode "3".
    if (response.code != 0) {
        throw NetworkUnknownException(resultCode = response.code.toString())
    }
    return response.data ?: throw NetworkNoDisplayDataException()
}
