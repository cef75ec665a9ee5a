/*
 * Classifies the active network by transport and reads system properties with a fallback.
 * getNetworkType asks ConnectivityManager for the active network's capabilities. Every boolean
 * connectivity check is built on that call, so each check queries the system again.
 * isWifiOnlyDevice combines two properties read through getPropertyValue.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SemSystemProperties
import com.samsung.android.game.gamehome.log.logger.Logger

object NetworkUtil {
    enum class NetworkType(){
        NONE,MOBILE,WIFI,ETHERNET
    }

    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no active network, or no capabilities for it, the result is NONE.
        val nwCapabilities: NetworkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return NetworkType.NONE

        // The order of the branches decides the result when several transports are present: a
        // network reporting both Wi-Fi and cellular yields WIFI.
        return when {
            nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                NetworkType.WIFI
            }
            nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                NetworkType.MOBILE
            }
            nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                NetworkType.ETHERNET
            }
            else -> NetworkType.NONE
        }
    }

    fun isNetworkAvailable(context: Context): Boolean = getNetworkType(context) != NetworkType.NONE

    fun isConnected(context: Context): Boolean = isNetworkAvailable(context)

    fun isNetworkConnected(context: Context): Boolean = isNetworkAvailable(context)

    fun isDataConnected(context: Context): Boolean = isNetworkAvailable(context)

    fun isMobileNetwork(context: Context): Boolean = getNetworkType(context) == NetworkType.MOBILE

    fun isWifiConnected(context: Context): Boolean = getNetworkType(context) == NetworkType.WIFI

    /**
     * Returns def when the lookup throws a RuntimeException, which is logged instead of rethrown.
     */
    fun getPropertyValue(cmd: String, def: String): String{
        var output = def
        try{
            output = SemSystemProperties.get(cmd, def)
        }catch(e: RuntimeException){
            Logger.log("Unsupported API : $e")
        }
        return output
    }

    fun isWifiOnlyDevice(): Boolean{
        val isCarrierCmd = getPropertyValue("ro.carrier", "unknown").equals("wifi-only", true)
        val isRadioNoril = getPropertyValue("ro.radio.noril", "no").equals("no", true)
        // True when ro.carrier equals "wifi-only" ignoring case, or when ro.radio.noril holds
        // anything other than "no". An unset noril falls back to "no", so that property alone
        // gives false.
        return isCarrierCmd || !isRadioNoril
    }
}
