/*
 * For network-bound resources, decides whether a successful API response still carries an error: a
 * body that is a GameLauncherResponseHeader is judged by that type's getErrorType, and any other
 * body is treated as error-free.
 */
package com.samsung.android.game.gamehome.network

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.utility.AppExecutors
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType

// ResultType: Type for the Resource data
// RequestType: Type for the API response
abstract class GameLauncherNetworkBoundResource<ResultType, RequestType>
@WorkerThread constructor(appExecutors: AppExecutors) :
    NetworkBoundResource<ResultType, RequestType>(appExecutors) {
    @MainThread
    override fun getErrorTypeOnSuccessResponse(
        response: ApiSuccessResponse<RequestType>
    ): IErrorType {
        // Binding body in the when subject lets the is-check smart-cast it for the getErrorType
        // call.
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
