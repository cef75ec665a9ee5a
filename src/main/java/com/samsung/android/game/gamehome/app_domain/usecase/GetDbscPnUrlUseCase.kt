/*
 * Builds a single-value flow that collects the device's OS release, the installed version of the
 * app's own package, a region code, the current time, a device identifier, a three-letter country
 * and a three-letter language. It sends these, along with fixed values, to the repository's
 * submitSessionLog and emits the result as a String. The work runs on the IO dispatcher. Each
 * collection repeats every lookup and the submit call, because nothing is cached.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import android.os.Build
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.CarrierInfo
import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import com.samsung.android.game.gamehome.utility.DeviceRegion
import com.samsung.android.game.gamehome.utility.PackageUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetDbscPnUrlUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    operator fun invoke(): Flow<String> {
        return flow {

            val version = "Android ${Build.VERSION.RELEASE}"
            val gamehome_version  = PackageUtils.getVersionName(context, "com.samsung.android.game.gamehome")
            val cc = DeviceRegion.getRegionCode(context)
            // The timestamp is read when the flow is collected, not when invoke is called.
            val timestamp = System.currentTimeMillis()
            val game_aid = DeviceIdHelper.getDeviceIdentifier(context)
            val mcc = getIso3Country()
            val lang = Locale.getDefault().isO3Language
            val data = gameLauncherServiceRepository.submitSessionLog(
                version,
                "com.samsung.android.game.gamehome",
                gamehome_version,
                cc,
                0L,
                timestamp,
                "APP_ID_PLACEHOLDER",
                game_aid,
                "SECOND_APP_ID_PLACEHOLDER",
                "TC_DVC",
                mcc,
                lang
            )
            emit(data as String)

        }.flowOn(Dispatchers.IO)
    }
    /**
     * Prefers the SIM country and falls back to the network country only when the SIM value is
     * null. If the network value is blank, the default locale's country is used. A two-letter code
     * such as "us" becomes "USA" through Locale.isO3Country. An empty SIM value is not null, so it
     * skips the fallbacks and is passed through as it stands.
     */
    fun getIso3Country(): String {
        val default = Locale.getDefault()
        val iso2 = CarrierInfo.getSimCountryIso(context)
            ?: CarrierInfo.getNetworkCountryIso(context).ifBlank { default.country }


        return Locale("", iso2).isO3Country
    }
}
