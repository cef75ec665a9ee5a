/*
 * Resolves the device's location info: its region code, two-letter country and the three-letter
 * ISO form of that country. The synchronous path reads RegionUtils and falls back to fixed country
 * codes when the country is missing or has no three-letter form. The flow path uses the
 * repository's location model only when the region code is "999". On an upstream error it emits
 * the device-derived info instead, and all of its work runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.subclass.location.LocationInfo
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.RegionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.Locale
import java.util.MissingResourceException

class GetLocationInfoUseCase(
    private val context: Context,
    private val serviceRepository: GameLauncherServiceRepository
) {
    /**
     * Locale.getISO3Country throws MissingResourceException when no three-letter code exists for
     * the given code, and getLocationInfo catches it.
     */
    fun toIso3Country(cc2: String): String = Locale("", cc2).isO3Country

    fun getLocationInfo(): LocationInfo {
        val regionCode = RegionUtils.getRegionCode(context, true)
        val country = RegionUtils.getCountry(context) ?: "SE"
        val iso3Country = try {
            toIso3Country(country)
        } catch (e: MissingResourceException) {
            "SWE"
        }

        return LocationInfo(
            regionCode = regionCode,
            country = country,
            iso3Country = iso3Country
        )
    }

    suspend fun observeLocationInfo(): Flow<LocationInfo> =
        flow {
            val regionCode = RegionUtils.getRegionCode(context, true)
            if (regionCode == "999") {
                AppLogger.info("geo location info user.")
                val locationModel = serviceRepository.getLocationModel(forceGet = false)
                emit(
                    LocationInfo(
                        regionCode = locationModel.regionCode,
                        country = locationModel.country,
                        iso3Country = locationModel.iso3Country
                    )
                )
            } else {
                emit(getLocationInfo())
            }
        }.catch { e ->
            AppLogger.error("error occurred: ${e.localizedMessage}")
            // Failures raised before this operator, such as a failed getLocationModel call, are
            // replaced by the device-derived info.
            emit(getLocationInfo())
        }.flowOn(Dispatchers.IO)

    companion object
}
