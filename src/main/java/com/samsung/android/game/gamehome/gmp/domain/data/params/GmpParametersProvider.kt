package com.samsung.android.game.gamehome.gmp.domain.data.params

import android.content.Context
import com.samsung.android.game.gamehome.gmp.domain.model.LocationInfo

/**
 * What the GMP and Smax SDK set-up (InitGmpUseCase, InitSmaxUseCase), the GMP headers
 * (GmpProviderImpl) and the consent update (UpdateGmpConsentsUseCase) read about this app and
 * device.
 */
interface GmpParametersProvider {
    val context: Context
    val clientId: String
    val clientSecret: String

    suspend fun getLocationInfo(): LocationInfo
    fun getDeviceId(): String
    fun getDeviceHash(): String
    fun getSimCountry(): String
    fun isNotificationEnabled(): Boolean
    fun isMarketingEnabled(): Boolean
    fun getProductName(): String
    fun getAppVersion(): String
}
