/*
 * Serves the main banner list from the local store and decides when to reload it from the remote
 * source. loadFromDb supplies the stored MainBannersResponse to shouldFetch. createCall requests a
 * new response, and processResponse passes its body through unchanged. saveCallResult stamps that
 * response with a fresh cache time and then stores it. Unlike a plain age check, staleness here
 * comes from the response's own expiredAt and locale fields.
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
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse
import com.samsung.android.game.gamehome.utility.AppExecutors
import com.samsung.android.game.gamehome.utility.TimeUtil

import java.util.Locale

class GetMainBannerResponseBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) :
    GameLauncherNetworkBoundResource<MainBannersResponse, MainBannersResponse>(appExecutors) {
    override fun shouldFetch(data: MainBannersResponse?): Boolean {
        // With no stored response there is nothing to show, so a fetch is always requested;
        // otherwise expiry and locale decide.
        return if (data == null) {
            true
        } else refreshCacheData(data)
    }

    override fun loadFromDb(): LiveData<MainBannersResponse> {
        return localDataSource.mainBannerResponse
    }

    override fun createCall(): LiveData<ApiResponse<MainBannersResponse>> {
        return remoteDataSource.mainBannerResponse
    }

    override fun processResponse(response: ApiSuccessResponse<MainBannersResponse>): MainBannersResponse {
        return response.body
    }

    override fun saveCallResult(item: MainBannersResponse) {
        // Stamping comes before the insert, so whatever time this sets on item is part of what
        // gets stored.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertMainBannerResponse(item)
    }

    // Refetch when the cached banners have expired or were loaded for another locale.
    private fun refreshCacheData(data: MainBannersResponse?): Boolean {
        if (data != null) {
            val expiredAt = data.expiredAt
            if (expiredAt != null) {
                try {
                    // The current UTC time, formatted from year down to second as digits, is
                    // compared as a number with expiredAt read as a number; in that digit order a
                    // larger number means a later time, and any moment past expiredAt counts as
                    // expired.
                    if (TimeUtil.getUtc("yyyyMMddHHmmss").toLong() > expiredAt.toLong()) {
                        return true
                    }
                    // Locale.toString yields forms like en_US, and any mismatch with the stored
                    // locale string forces a refetch, so a language change replaces the cached
                    // banners.
                    val deviceLocale = Locale.getDefault().toString()
                    if (deviceLocale != data.locale) {
                        return true
                    }
                } catch (nfe: NumberFormatException) {
                    // A non-numeric expiredAt or clock value is treated as stale, so a malformed
                    // cached entry gets replaced rather than kept.
                    GLog.e(nfe.toString())
                    return true
                }
            }
        }
        // Also reached when expiredAt is null, so such a response is kept with no locale check at
        // all.
        return false
    }
}
