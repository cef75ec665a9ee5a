/*
 * Provides the network-bound hooks for a UserAgeInvalidationResponse tied to one birth date and
 * country code. The remote call sends the country and the three date parts separately. The local
 * cache is keyed by the date parts joined into one string. processResponse writes that same joined
 * string into the body before it is saved, so a stored row can be found again by loadFromDb.
 * Staleness is judged by CacheTimeManager under the "user_age" key.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetUserAgeInvalidationBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val countryCode: String,
    private val year: String,
    private val month: String,
    private val day: String
) : GameLauncherNetworkBoundResource<UserAgeInvalidationResponse, UserAgeInvalidationResponse>(
    appExecutors
) {

    override fun shouldFetch(data: UserAgeInvalidationResponse?): Boolean {
        return (data == null) || cacheTimeManager.shouldFetch("user_age", data)
    }

    override fun loadFromDb(): LiveData<UserAgeInvalidationResponse> {
        // Plain concatenation with no padding or separators: year "2001", month "05", day "09"
        // gives "20010509", while month "5", day "9" gives "200159".
        val userBirthDay = year + month + day
        return localDataSource.getUserAgeInvalidation(userBirthDay)
    }

    override fun createCall(): LiveData<ApiResponse<UserAgeInvalidationResponse>> {
        return remoteDataSource.getUserAgeInvalidation(countryCode, year, month, day)
    }

    override fun processResponse(response: ApiSuccessResponse<UserAgeInvalidationResponse>): UserAgeInvalidationResponse {
        // The body's birthday is set from the same concatenation loadFromDb uses; if the two ever
        // differ, saved results would not be found by the cache lookup.
        response.body.birthday = year + month + day
        return response.body
    }

    override fun saveCallResult(item: UserAgeInvalidationResponse) {
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertUserAgeInvalidation(item)
    }
}
