package com.samsung.android.game.gamehome.gmp.data.params

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParamsProvider
import com.samsung.android.game.gamehome.gmp.domain.model.LocationInfo
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.DeviceIdHelper

/**
 * The GMP client id and client secret (the product id the SDK's init and the x-gmp-prod header
 * take) are issued to the app by the GMP service; the tree holds neither, so both are empty here.
 */
class GmpParametersProviderImpl(
    override val context: Context,
    private val systemServiceProvider: SystemServiceProvider,
    private val gmpLocationInfoProvider: GmpParamsProvider,
) : GmpParametersProvider {

    override val clientId: String = ""
    override val clientSecret: String = ""

    override suspend fun getLocationInfo(): LocationInfo =
        gmpLocationInfoProvider.loadParams() as LocationInfo

    override fun getDeviceId(): String = DeviceIdHelper.getDeviceIdentifier(context)

    override fun getDeviceHash(): String = DeviceIdHelper.getHashedDeviceId(context)

    /**
     * The network code of the SIM's operator (the digits after its three-digit country code), the
     * value the SDKs' init takes after the MCC; empty without a SIM.
     */
    override fun getSimCountry(): String =
        systemServiceProvider.getTelephonyManager()?.simOperator?.takeIf { it.length > 3 }?.substring(3) ?: ""

    /** The user's alarm consent: whether this app may post notifications. */
    override fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun isMarketingEnabled(): Boolean = isNotificationEnabled()

    override fun getProductName(): String = clientSecret

    override fun getAppVersion(): String = AppInfoUtil.getVersionName(context, context.packageName)
}
