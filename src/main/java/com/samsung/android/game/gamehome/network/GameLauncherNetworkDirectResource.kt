/*
 * Does for direct resources what GameLauncherNetworkBoundResource does for bound ones: a
 * successful response whose body is a GameLauncherResponseHeader takes its error type from that
 * header, and any other body reports NetworkErrorType.NONE, which NetworkDirectResource treats as
 * success.
 */
package com.samsung.android.game.gamehome.network

import androidx.annotation.MainThread

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType

// RequestType: Type for the API response
abstract class GameLauncherNetworkDirectResource<ResultType, RequestType> :
    NetworkDirectResource<ResultType, RequestType>() {
    @MainThread
    override fun getErrorTypeOnSuccessResponse(
        response: ApiSuccessResponse<RequestType>
    ): IErrorType {
        return when (val body = response.body) {
            is GameLauncherResponseHeader -> {
                GameLauncherResponseHeader.getErrorType(body)
            }
            else -> {
                NetworkErrorType.NONE
            }
        }
    }
}
