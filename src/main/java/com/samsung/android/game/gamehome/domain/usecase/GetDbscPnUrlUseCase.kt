/*
 * Collects device, app, region, time and identifier values and sends them in one repository
 * request for a URL, emitting the response. getIso3Country turns the region into an ISO 3166
 * three-letter country code, trying several sources in turn. Each collection repeats the lookups
 * and the request on the IO dispatcher, and repository exceptions reach the collector.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import android.os.Build
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.RegionCode
import com.samsung.android.game.gamehome.utility.RegionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.Locale

class GetDbscPnUrlUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {


    // Falls back from the CSC region to the default region, then to the locale's country.
    fun getIso3Country(): String {
        val locale = Locale.getDefault()
        var cscNation = RegionUtils.getCscRegion(context)
        // Only a null CSC region triggers the fallback, so a blank but non-null CSC value skips
        // it.
        if (cscNation == null) {
            cscNation = RegionUtils.getDefaultRegion(context)
            if (cscNation.isBlank()) {
                cscNation = locale.country
            }
        }
        // For example, a blank default region with a locale country of "US" gives "USA". An empty
        // country gives an empty code, and a code with no three-letter form makes isO3Country
        // throw.
        return Locale("", cscNation).isO3Country
    }

    operator fun invoke(): Flow<String> = flow {
        // Gives, for example, "Android 14".
        val osVersion = "Android " + Build.VERSION.RELEASE
        val versionName = PackageUtil.getVersionName(context, "com.samsung.android.game.gamehome")
        val region = RegionCode.getRegionCode(context)
        val currentTimeMillis = System.currentTimeMillis()
        val deviceId = ContextUtil.getDeviceId(context)

        val deviceCountryCode = getIso3Country()
        // Uses the ISO 639-2 three-letter language of the default locale, such as "eng".
        val serviceProvider = Locale.getDefault().isO3Language

        val response = gameLauncherServiceRepository.fetchDbscPnUrl(
            deviceOs = osVersion,
            applicationPackageName = "com.samsung.android.game.gamehome",
            applicationVersionName = versionName,
            countryCodeInfo = region,
            applicationVersionCode = 0L,
            timeStamp = currentTimeMillis,
            key = "VERSION_KEY_PLACEHOLDER",
            deviceId = deviceId,
            keyHint = "KEY_HINT_PLACEHOLDER",
            eMark = "TC_DVC",
            deviceCountryCode = deviceCountryCode,
            serviceProvider = serviceProvider
        )
        emit(response)
    }.flowOn(Dispatchers.IO)

    companion object {

    }
}
