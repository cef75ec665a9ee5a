package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.os.Build
import android.os.SemSystemProperties

object DeviceRegion {

    /**
     * @return The 2-letter ISO 3166 country code (all uppercase) of the device,
     * for example: KR, US.
     */
    fun getCountryCode4(): String {
        return SemSystemProperties.getCountryCode()
    }

    /**
     * @return ISO-3166 2-letter country code of the device
     * for example :
     * - US
     * - CN
     * - KR
     * - TR
     */
    fun getCountryIso2(): String {
        return SemSystemProperties.getCountryIso()
    }

    @JvmStatic
    fun getDeviceModel(): String {
        val sModel = Build.MODEL
        // "SAMSUNG-" is removed wherever it occurs, except when the model is exactly "OMAP_SS".
        // "SAMSUNG-SM-X1" gives "SM-X1".
        return if ("OMAP_SS" == sModel) sModel
        else sModel.replace("SAMSUNG-", "")
    }

    fun getRegionCode(context: Context): String {
        // With the test server setting on, the configured test value replaces the real model.
        return if (TestSettings.isServerSettingEnabled(context)) {
            TestSettings.getServerDm(context)
        } else {
            getDeviceModel()
        }
    }

    /**
     * @return CSC code set in the device
     */
    fun getSalesCode2(context: Context): String {
        // The test setting overrides the device CSC in the same way as getRegionCode.
        return if (TestSettings.isServerSettingEnabled(context)) {
            TestSettings.getServerCsc(context)
        } else {
            SemSystemProperties.getSalesCode()
        }
    }

    @JvmStatic
    fun isChina(): Boolean {
        // Exact, case-sensitive match against the ISO code. The other region checks below work the
        // same way.
        return getCountryIso2() == "CN"
    }

    @JvmStatic
    fun isIndia(): Boolean {
        return getCountryIso2() == "IN"
    }

    @JvmStatic
    fun isKorea(): Boolean {
        return getCountryIso2() == "KR"
    }

    fun isUnitedStates(): Boolean {
        return getCountryIso2() == "US"
    }

    fun isTurkey(): Boolean {
        return getCountryIso2() == "TR"
    }

}
