/*
 * Classifies the device's active network into a NetworkType by its transport, and reads system
 * properties with a fallback value; both connection checks get their answer from that single
 * classification.
 */
package app.util8

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SemSystemProperties
import app.logging.Forest
import com.samsung.android.game.gamehome.utility.NetworkUtil.NetworkType

object NetworkHelper {

    /**
     * Returns the current network type.
     *
     * @param context The context of the activity that calls this method
     */
    fun getNetworkType(context: Context): NetworkType {
        val networkType: NetworkType

        val connectivityManager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkCapabilities: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // Wi-Fi is tested before cellular and ethernet, so a network reporting several transports
        // counts as WIFI; any other transport, or null capabilities (such as with no active
        // network), gives NONE.
        networkType = if (networkCapabilities != null) {
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                else -> NetworkType.NONE
            }
        } else {
            NetworkType.NONE
        }

        return networkType
    }

    fun getSystemProperty(propertyName: String, defaultValue: String): String {
        var result = defaultValue
        // A RuntimeException from the property read is logged and the defaultValue is returned
        // instead, so callers always get a string back.
        try {
            result = SemSystemProperties.get(propertyName, defaultValue)
        } catch (e: RuntimeException) {
            Forest.error("Unsupported API : $e")
        }
        return result
    }

    /**
     * Returns whether the current network is connected or not.
     *
     * @param context The context of the activity that calls this method
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // True for WIFI, MOBILE or ETHERNET; each call queries the connectivity service again and
        // caches nothing.
        return getNetworkType(context) != NetworkType.NONE
    }

    fun isMobileNetwork(context: Context): Boolean {
        return getNetworkType(context) == NetworkType.MOBILE
    }

}
