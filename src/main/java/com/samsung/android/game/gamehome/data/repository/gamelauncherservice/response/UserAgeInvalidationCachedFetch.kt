/*
 * Caches the result of an age check, keyed by the user's birthday, and refreshes it from the
 * remote API. The birthday parts given to the constructor are sent separately to the server. They
 * are joined into one string for the local lookup and for the returned response, so the local
 * lookup and the remote call both refer to the same date. Staleness uses its own "user_age" key.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse
import kotlinx.coroutines.flow.Flow

class UserAgeInvalidationCachedFetch(
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    private val cacheTimeManager: CacheTimeManager,
    private val countryCode: String,
    private val year: String,
    private val month: String,
    private val day: String,
) : GameLauncherErrorHandler<UserAgeInvalidationResponse, UserAgeInvalidationResponse> {
    /**
     * This is plain concatenation with no padding or separator. "1990", "05", "07" gives
     * "19900507", but "1990", "5", "7" gives "199057", which is a different local key.
     */
    private val birthday: String = year + month + day

    override fun observeLocal(): Flow<UserAgeInvalidationResponse?> = localDataSource.observeGameGroupInfo(birthday)

    override suspend fun fetchRemote(): UserAgeInvalidationResponse = remoteDataSource.registerUser(countryCode, year, month, day)

    override suspend fun saveResponse(value: UserAgeInvalidationResponse) = storeResponse(value)

    override suspend fun checkStale(value: UserAgeInvalidationResponse?) = isCacheStale(value)

    /**
     * The response is force-unwrapped, so a null response throws NullPointerException.
     */
    override suspend fun handleResponse(value: UserAgeInvalidationResponse?) = applyBirthday(value!!)

    private suspend fun storeResponse(response: UserAgeInvalidationResponse) {
        cacheTimeManager.applyTimestamp(response)
        // The timestamp is applied first, so saveAgeVerification stores the response with its
        // cache time.
        localDataSource.saveAgeVerification(response)
    }

    private suspend fun isCacheStale(response: UserAgeInvalidationResponse?): Boolean {
        return cacheTimeManager.isStale("user_age", response)
    }

    private fun applyBirthday(response: UserAgeInvalidationResponse): UserAgeInvalidationResponse {
        // The response object itself is changed and returned, not a copy, so any other holder of
        // it sees the birthday too.
        response.birthday = birthday
        return response
    }
}
