/*
 * Builds a LocationInfo from SIM carrier data, falling back to fixed two- and three-letter country
 * defaults when the SIM gives none. invoke wraps this in a Flow: the MCC decides whether local
 * carrier data or the repository's user geo location is emitted, any error is logged and replaced
 * by the local result, and the work runs on Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.gmp.domain.model.LocationInfo
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.CarrierInfo
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import java.util.Locale
import java.util.MissingResourceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetLocationInfoUseCase(
    private val context: Context,
    private val serviceRepository: GameLauncherServiceRepository
) {
    /**
     * Throws MissingResourceException when the code has no three-letter form; for example SE maps
     * to SWE.
     */
    fun toIso3Country(cc2: String): String {
        return Locale("", cc2).isO3Country
    }

    fun getLocationInfo(): LocationInfo {
        val mobileCountryCode: String? = CarrierInfo.getMcc(context, true)
        val countryCode2 = CarrierInfo.getSimCountryIso(context) ?: COUNTRY_CODE_2
        val countryCode3 = try {
            toIso3Country(countryCode2)
        } catch (e: MissingResourceException) {
            COUNTRY_CODE_3
        }
        return LocationInfo(mobileCountryCode, countryCode2, countryCode3)
    }

    operator fun invoke(): Flow<LocationInfo> = flow {
        val mcc = CarrierInfo.getMcc(context, true)
        // Only an MCC of exactly 999 goes to the repository; a null MCC also takes the local path.
        if (mcc != "999") emit(getLocationInfo())
        else {
            AppLogger.logInfo("geo location info user.")
            serviceRepository.getUserGeoLocationInfo(false).collectSuccess().also {
                emit(LocationInfo(it.mcc, it.cc2, it.cc3))
            }
        }
    }.catch {
        AppLogger.logError("error occurred: ${it.localizedMessage}")
        emit(getLocationInfo())
    }.flowOn(Dispatchers.IO)

    companion object {
        private const val COUNTRY_CODE_2 = "SE"
        private const val COUNTRY_CODE_3 = "SWE"
    }
}
