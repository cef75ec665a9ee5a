/*
 * Serves the rank banner list from the local store and decides when to reload it from the remote
 * source. loadFromDb supplies the stored RankBannersResponse to shouldFetch. createCall requests a
 * new response, and processResponse returns its body as is. saveCallResult stamps that response
 * with a fresh cache time before storing it. Staleness comes from the response's own expiredAt and
 * locale fields rather than from CacheTimeManager.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.RankBannersResponse
import com.samsung.android.game.gamehome.utility.AppExecutors
import com.samsung.android.game.gamehome.utility.TimeUtil

import java.util.Locale

class GetRankBannerResponseBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) :
    GameLauncherNetworkBoundResource<RankBannersResponse, RankBannersResponse>(appExecutors) {
    override fun loadFromDb(): LiveData<RankBannersResponse> {
        return localDataSource.rankBannerResponse
    }

    override fun shouldFetch(data: RankBannersResponse?): Boolean {
        // A missing stored response always fetches; an existing one goes through the expiry and
        // locale checks.
        return if (data == null) {
            true
        } else refreshCacheData(data)
    }

    override fun createCall(): LiveData<ApiResponse<RankBannersResponse>> {
        return remoteDataSource.rankBannerResponse
    }

    override fun processResponse(response: ApiSuccessResponse<RankBannersResponse>): RankBannersResponse {
        return response.body
    }

    override fun saveCallResult(item: RankBannersResponse) {
        // The stamp is applied before the insert, so the stored copy holds the time set here.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertRankBannerResponse(item)
    }

    // Refetch when the cached banners have expired or were loaded for another locale.
    private fun refreshCacheData(data: RankBannersResponse?): Boolean {
        if (data != null) {
            val expiredAt = data.expiredAt
            if (expiredAt != null) {
                try {
                    // The current UTC time, as digits from year down to second, is compared
                    // numerically with expiredAt; with that digit order a bigger number is a later
                    // time, so any moment past expiredAt counts as expired.
                    if (TimeUtil.getUtc("yyyyMMddHHmmss").toLong() > expiredAt.toLong()) {
                        return true
                    }
                    // Locale.toString gives forms like en_US, and any difference from the stored
                    // locale string triggers a refetch for the new language.
                    val deviceLocale = Locale.getDefault().toString()
                    if (deviceLocale != data.locale) {
                        return true
                    }
                } catch (nfe: NumberFormatException) {
                    // If either value is not a number, the entry counts as stale and is refetched
                    // instead of being kept.
                    GLog.e(nfe.toString())
                    return true
                }
            }
        }
        // A response with a null expiredAt also ends here, so it stays cached with no locale
        // check.
        return false
    }
}
