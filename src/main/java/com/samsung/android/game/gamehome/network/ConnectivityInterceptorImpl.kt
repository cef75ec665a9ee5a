/*
 * Stops OkHttp requests before they are sent when the device's active network has no Wi-Fi,
 * cellular or Ethernet transport, throwing NoConnectivityException; otherwise it forwards the
 * request unchanged down the chain.
 */
package com.samsung.android.game.gamehome.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptorImpl(
    context: Context
) : ConnectivityInterceptor {

    /**
     * Holding the application context keeps the interceptor from retaining a shorter-lived Context
     * such as an Activity.
     */
    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isOnline()) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }

    /**
     * Returns false when the connectivity service is missing, when there is no capabilities object
     * for the active network, or when that network has only other transports, such as Bluetooth.
     */
    private fun isOnline(): Boolean {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        var result = false
        if (connectivityManager != null) {
            val currentNetwork = connectivityManager.activeNetwork
            val caps = connectivityManager.getNetworkCapabilities(currentNetwork)
            if (caps != null) {
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    result = true
                }
            }
        }
        return result
    }
}
