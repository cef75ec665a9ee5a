/*
 * Reads mobile country and network codes and the SIM country from TelephonyManager. Each getter
 * returns an empty string, or null for the SIM country, when no usable value exists. Most getters
 * first check TestSettings, and when its server setting is enabled they return the server value
 * instead of the device value. getMccFromSim and getNetworkCountryIso skip that check. getMnc and
 * getMcc are the combined entry points: both try the SIM first, and getMnc then falls back to the
 * registered network.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.util.Locale

object CarrierInfo {

    /**
     * Tries the test override, then the SIM, then the network, and finally returns an empty
     * string. getMncFromSim repeats the override check, so an enabled override gives the same
     * result at either step.
     */
    fun getMnc(context: Context): String {
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerMnc(context)
        }
        getMncFromSim(context).let {
            if (it.isNotEmpty()) {
                AppLogger2.debug("Mnc selected by sim : $it")
                return it
            }
        }
        getMncFromNetwork(context).let {
            if (it.isNotEmpty()) {
                AppLogger2.debug("Mnc selected by network : $it")
                return it
            }
        }
        AppLogger2.debug("Mnc selected by default : ")
        return ""
    }

    fun getMncFromNetwork(context: Context): String {
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerMnc(context)
        }
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val networkOperator = telephonyManager?.networkOperator
        // The operator string is the MCC followed by the MNC, so dropping the first three
        // characters leaves the MNC: "310260" gives "260". A string of three or fewer characters
        // holds no MNC and yields "".
        return if (networkOperator == null || networkOperator.length <= 3) "" else networkOperator.substring(3)
    }

    fun getMcc(context: Context, useDefaultMcc: Boolean = false): String {
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerMcc(context)
        }
        // When useDefaultMcc is set, a missing SIM value yields "999" instead of "".
        val defaultMcc: String = if (useDefaultMcc) "999" else ""
        getMccFromSim(context).let {
            if (it.isNotEmpty()) {
                AppLogger2.debug("Mcc selected by sim : $it")
                return it
            }
        }
        AppLogger2.debug("Mcc selected by default : $defaultMcc")
        return defaultMcc
    }

    fun getMccFromSim(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val simOperator = telephonyManager?.simOperator
        // Keeps the first three characters, which are the MCC: "310260" gives "310". Only strings
        // longer than three characters qualify, so an operator string of exactly three characters
        // still yields "".
        return if (simOperator == null || simOperator.length <= 3) "" else simOperator.substring(0, 3)
    }

    fun getMncFromSim(context: Context): String {
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerMnc(context)
        }
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val simOperator = telephonyManager?.simOperator
        return if (simOperator == null || simOperator.length <= 3) "" else simOperator.substring(3)
    }

    fun getNetworkCountryIso(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Returned in the case TelephonyManager reports, with no uppercasing and no test override.
        return telephonyManager?.networkCountryIso ?: ""
    }

    fun getSimCountryIso(context: Context): String? {
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerCc2(context)
        }
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val simCountryIso = telephonyManager?.simCountryIso
        // Null and empty values both become null. Any other value is uppercased with Locale.US, so
        // "us" becomes "US" whatever the device locale.
        return if (TextUtils.isEmpty(simCountryIso)) {
            null
        } else simCountryIso?.uppercase(Locale.US)
    }
}
